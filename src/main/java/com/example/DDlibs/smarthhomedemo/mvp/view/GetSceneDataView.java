/*
 * An IView whose implementer is handed a JSONMessage by getMainSceneSuccess or getMainSceneFail.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface GetSceneDataView extends IView {

    void getMainSceneSuccess(JSONMessage data);

    void getMainSceneFail(JSONMessage data);

}
