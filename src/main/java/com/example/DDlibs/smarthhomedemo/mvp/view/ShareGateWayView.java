/*
 * An IView with three success/failure pairs, each taking a JSONMessage, that cover sharing a
 * gateway, cancelling a share and fetching gateways.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface ShareGateWayView extends IView {

    void shareGatewaySuccess(JSONMessage data);

    void shareGatewayFail(JSONMessage data);

    void cancelGatewaySuccess(JSONMessage data);

    void cancelGatewayFail(JSONMessage data);

    void getGatewaySuccess(JSONMessage data);

    void getGatewayFail(JSONMessage data);

}
