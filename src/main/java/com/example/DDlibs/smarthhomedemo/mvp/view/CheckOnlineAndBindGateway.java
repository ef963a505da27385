/*
 * An IView whose implementer is handed a JSONMessage by checkOnlineAndBindSuccess or
 * checkOnlineAndBindFail.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface CheckOnlineAndBindGateway extends IView {

    void checkOnlineAndBindSuccess(JSONMessage data);

    void checkOnlineAndBindFail(JSONMessage data);

}
