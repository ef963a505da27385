/*
 * An IView whose implementer is handed a JSONMessage by updateTaskSuccess or updateTaskFail.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface SocketUpdateTaskView extends IView {

    void updateTaskSuccess(JSONMessage data);

    void updateTaskFail(JSONMessage data);

}
