/*
 * An IView that receives a JSONMessage through getPositionSuccess or getPositionFail, one per
 * outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface GetDevicePositionView extends IView {

    void getPositionSuccess(JSONMessage data);

    void getPositionFail(JSONMessage data);

}
