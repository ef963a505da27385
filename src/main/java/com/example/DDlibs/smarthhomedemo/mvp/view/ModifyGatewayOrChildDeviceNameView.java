/*
 * An IView with two success/failure pairs, each taking a JSONMessage: one pair reports the rename
 * request and the other reports the version-update check.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface ModifyGatewayOrChildDeviceNameView extends IView {

    void modifyGatewayOrChildDeviceNameSuccess(JSONMessage data);

    void modifyGatewayOrChildDeviceNameFail(JSONMessage data);

    void checkVersionUpdateSuccess(JSONMessage data);

    void checkVersionUpdateFail(JSONMessage data);

}
