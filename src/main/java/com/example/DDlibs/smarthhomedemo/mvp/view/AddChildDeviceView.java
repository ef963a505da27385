/*
 * An IView whose implementer receives a JSONMessage through addChildDeviceSuccess or
 * addChildDeviceFail, one call per outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface AddChildDeviceView extends IView {

    void addChildDeviceSuccess(JSONMessage data);

    void addChildDeviceFail(JSONMessage data);

}
