/*
 * An IView that receives a JSONMessage through delTaskSuccess or delTaskFail, one per outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface SocketDelTaskView extends IView {

    void delTaskSuccess(JSONMessage data);

    void delTaskFail(JSONMessage data);

}
