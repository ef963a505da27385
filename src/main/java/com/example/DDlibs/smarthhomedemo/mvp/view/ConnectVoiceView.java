/*
 * An IView that receives a JSONMessage through connectSuccess or connectFail, one per outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface ConnectVoiceView extends IView {

    void connectSuccess(JSONMessage data);

    void connectFail(JSONMessage data);

}
