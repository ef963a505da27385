/*
 * An IView that receives a JSONMessage through deleteSceneSuccess or deleteSceneFail, one per
 * outcome.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface DeleteSceneView extends IView {

    void deleteSceneSuccess(JSONMessage data);

    void deleteSceneFail(JSONMessage data);

}
