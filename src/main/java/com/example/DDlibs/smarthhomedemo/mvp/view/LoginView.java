/*
 * An IView whose callbacks LoginViewSuccess and LoginViewFail, both named with a capital first
 * letter, each receive a JSONMessage.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

/**
 * 登陆的View
 */
public interface LoginView extends IView {

    void LoginViewSuccess(JSONMessage data);

    void LoginViewFail(JSONMessage data);

}
