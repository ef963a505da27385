/*
 * An IView that receives a JSONMessage through isPhoneNumExistSuccess or isPhoneNumExistFail, one
 * per outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface IsPhoneNumExistView extends IView {

    void isPhoneNumExistSuccess(JSONMessage data);

    void isPhoneNumExistFail(JSONMessage data);

}
