/*
 * An IView that receives a JSONMessage through getLempDataSuccess or getLempDataFail, one per
 * outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface GetLempDataView extends IView {

    void getLempDataSuccess(JSONMessage data);

    void getLempDataFail(JSONMessage data);

}
