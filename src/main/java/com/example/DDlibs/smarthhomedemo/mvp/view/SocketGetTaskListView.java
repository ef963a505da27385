/*
 * An IView whose implementer gets a JSONMessage through getTaskListSuccess or getTaskListFail.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface SocketGetTaskListView extends IView {

    void getTaskListSuccess(JSONMessage data);

    void getTaskListFail(JSONMessage data);

}
