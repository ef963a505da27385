/*
 * An IView that receives a JSONMessage through handleSuccess or handleFail, one per outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface HandleView extends IView {

    void handleSuccess(JSONMessage data);

    void handleFail(JSONMessage data);

}
