/*
 * An IView whose implementer gets a JSONMessage through deleteChildDeviceSuccess or
 * deleteChildDeviceFail.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface DeleteChildDeviceView extends IView {

    void deleteChildDeviceSuccess(JSONMessage data);

    void deleteChildDeviceFail(JSONMessage data);

}
