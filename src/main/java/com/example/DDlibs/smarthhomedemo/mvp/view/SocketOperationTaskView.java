/*
 * An IView that receives a JSONMessage through operationTaskSuccess or operationTaskFail, one per
 * outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface SocketOperationTaskView extends IView {

    void operationTaskSuccess(JSONMessage data);

    void operationTaskFail(JSONMessage data);

}
