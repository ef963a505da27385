/*
 * An IView with two success/failure pairs, each taking a JSONMessage: one pair reports loading the
 * share list and the other reports handling a share.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface ShareDeviceView extends IView {

    void loadShareListSuccess(JSONMessage data);

    void loadShareListFail(JSONMessage data);

    void handleShareSuccess(JSONMessage data);

    void handleShareFail(JSONMessage data);

}
