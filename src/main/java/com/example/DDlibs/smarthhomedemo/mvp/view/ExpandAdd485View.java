/*
 * An IView with four success/failure pairs, each taking a JSONMessage. Its method set matches
 * ExpandAddSocketSwitchView exactly, yet neither interface extends the other.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface ExpandAdd485View extends IView {

    void getAliObjByDeviceTypeSuccess(JSONMessage data);

    void getAliObjByDeviceTypeFail(JSONMessage data);

    void updateAliGenieSuccess(JSONMessage data);

    void updateAliGenieFail(JSONMessage data);

    void getAliGenieSuccess(JSONMessage data);

    void getAliGenieFail(JSONMessage data);

    void getAliObjByDeviceIdSuccess(JSONMessage data);

    void getAliObjByDeviceIdFail(JSONMessage data);

}
