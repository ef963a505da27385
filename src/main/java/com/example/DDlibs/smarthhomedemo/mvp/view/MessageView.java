/*
 * An IView that receives a JSONMessage through loadMessageSuccess or loadMessageFail, one per
 * outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface MessageView extends IView {

    void loadMessageSuccess(JSONMessage data);

    void loadMessageFail(JSONMessage data);

}
