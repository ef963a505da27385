/*
 * An IView that receives a JSONMessage through saveLempDataSuccess or saveLempDataFail, one per
 * outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface SaveLempDataView extends IView {

    void saveLempDataSuccess(JSONMessage data);

    void saveLempDataFail(JSONMessage data);

}
