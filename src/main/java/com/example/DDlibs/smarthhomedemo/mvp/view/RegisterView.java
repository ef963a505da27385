/*
 * An IView whose callbacks RegisterViewSuccess and RegisterViewFail, both named with a capital
 * first letter, each receive a JSONMessage.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

/**
 * 注册界面返回调用
 */
public interface RegisterView extends IView {

    void RegisterViewSuccess(JSONMessage data);

    void RegisterViewFail(JSONMessage data);

}
