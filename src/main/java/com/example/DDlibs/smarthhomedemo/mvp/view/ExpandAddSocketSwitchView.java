/*
 * An IView whose eight callbacks, in four success/failure pairs taking a JSONMessage, repeat the
 * signatures of ExpandAdd485View, so a class implementing both supplies each method only once.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

/**
 * 添加设备
 */
public interface ExpandAddSocketSwitchView extends IView {

    void getAliObjByDeviceTypeSuccess(JSONMessage data);

    void getAliObjByDeviceTypeFail(JSONMessage data);

    void updateAliGenieSuccess(JSONMessage data);

    void updateAliGenieFail(JSONMessage data);

    void getAliGenieSuccess(JSONMessage data);

    void getAliGenieFail(JSONMessage data);

    void getAliObjByDeviceIdSuccess(JSONMessage data);

    void getAliObjByDeviceIdFail(JSONMessage data);
}
