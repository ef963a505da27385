/*
 * An IView that receives a JSONMessage through addDelayTaskSuccess or addDelayTaskFail, one per
 * outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface SocketAddDelayTaskView extends IView {

    void addDelayTaskSuccess(JSONMessage data);

    void addDelayTaskFail(JSONMessage data);

}
