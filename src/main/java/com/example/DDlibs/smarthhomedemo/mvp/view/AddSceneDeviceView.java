/*
 * An IView that receives a JSONMessage through addSceneDeviceSuccess or addSceneDeviceFail, one
 * call per request outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface AddSceneDeviceView extends IView {

    void addSceneDeviceSuccess(JSONMessage data);

    void addSceneDeviceFail(JSONMessage data);

}
