/*
 * An IView whose implementer gets a JSONMessage through isGatewayBingSuccess or isGatewayBingFail.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface IsGatewayBingView extends IView {

    void isGatewayBingSuccess(JSONMessage data);

    void isGatewayBingFail(JSONMessage data);

}
