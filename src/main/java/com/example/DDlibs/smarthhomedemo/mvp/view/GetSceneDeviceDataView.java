/*
 * An IView that receives a JSONMessage through getSceneDeviceDataSuccess or
 * getSceneDeviceDataFail, one per outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface GetSceneDeviceDataView extends IView {

    void getSceneDeviceDataSuccess(JSONMessage data);

    void getSceneDeviceDataFail(JSONMessage data);

}
