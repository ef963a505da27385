/*
 * An IView whose implementer gets a JSONMessage through sendCodeSuccess or sendCodeFail.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface SendCodeView extends IView {

    void sendCodeSuccess(JSONMessage data);

    void sendCodeFail(JSONMessage data);

}
