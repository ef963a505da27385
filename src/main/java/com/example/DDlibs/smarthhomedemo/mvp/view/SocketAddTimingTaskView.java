/*
 * An IView whose implementer gets a JSONMessage through addTimingTaskSuccess or addTimingTaskFail.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface SocketAddTimingTaskView extends IView {

    void addTimingTaskSuccess(JSONMessage data);

    void addTimingTaskFail(JSONMessage data);


}
