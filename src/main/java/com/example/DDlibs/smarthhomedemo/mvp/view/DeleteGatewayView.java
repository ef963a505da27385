/*
 * An IView that receives a JSONMessage through deleteGatewaySuccess or deleteGatewayFail, one per
 * outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface DeleteGatewayView extends IView {

    void deleteGatewaySuccess(JSONMessage data);

    void deleteGatewayFail(JSONMessage data);

}
