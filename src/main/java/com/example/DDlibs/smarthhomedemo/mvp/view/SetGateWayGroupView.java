/*
 * An IView whose implementer is handed a JSONMessage by setGroupSuccess or setGroupFail.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface SetGateWayGroupView extends IView {

    void setGroupSuccess(JSONMessage data);

    void setGroupFail(JSONMessage data);

}
