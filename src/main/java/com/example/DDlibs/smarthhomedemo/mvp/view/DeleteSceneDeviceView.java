/*
 * An IView whose implementer is handed a JSONMessage by deleteSceneDeviceSuccess or
 * deleteSceneDeviceFail.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface DeleteSceneDeviceView extends IView {

    void deleteSceneDeviceSuccess(JSONMessage data);

    void deleteSceneDeviceFail(JSONMessage data);

}
