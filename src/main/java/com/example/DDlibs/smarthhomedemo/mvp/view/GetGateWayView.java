/*
 * An IView whose two callbacks take a GateWays bean instead of a JSONMessage.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.bean.GateWays;
import com.example.DDlibs.smarthhomedemo.mvp.base.IView;

public interface GetGateWayView extends IView {

    void getDataSuccess(GateWays data);

    void getDataFail(GateWays data);

}
