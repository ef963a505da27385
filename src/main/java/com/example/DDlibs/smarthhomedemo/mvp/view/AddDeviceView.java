/*
 * An IView that hands a JSONMessage to addDeviceSuccess on success or to addDeviceFail on failure.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface AddDeviceView extends IView {

    void addDeviceSuccess(JSONMessage data);

    void addDeviceFail(JSONMessage data);

}
