/*
 * An IView with two callback pairs, each taking a JSONMessage: one pair reports adding a gateway
 * and the other reports its online check.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface AddGatewayView extends IView {

    void addGatewaySuccess(JSONMessage data);

    void addGatewayFail(JSONMessage data);

    void checkGateWayIsOnline(JSONMessage data);

    void checkGateWayIsFail(JSONMessage data);

}
