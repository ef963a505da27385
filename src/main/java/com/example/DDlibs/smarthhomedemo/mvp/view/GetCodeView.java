/*
 * An IView that receives a JSONMessage through getCodeSuccess or getCodeFail, one per outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface GetCodeView extends IView {

    void getCodeSuccess(JSONMessage data);


    void getCodeFail(JSONMessage data);
}
