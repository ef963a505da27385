/*
 * An IView that receives a JSONMessage through registPassSuccess or registPassFail, one per
 * outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

/**
 * 找回密码注册
 */
public interface RegistPassView extends IView {

    void registPassSuccess(JSONMessage data);

    void registPassFail(JSONMessage data);

}
