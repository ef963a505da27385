/*
 * An IView whose implementer gets a JSONMessage through getDataSuccess or getDataFail.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface GetDataView extends IView {

    void getDataSuccess(JSONMessage data);

    void getDataFail(JSONMessage data);

}
