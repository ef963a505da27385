/*
 * An IView that receives a JSONMessage through setPositionSuccess or setPositionFail, one per
 * outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface SetDevicePositionView extends IView {

    void setPositionSuccess(JSONMessage data);

    void setPositionFail(JSONMessage data);

}
