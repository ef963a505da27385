/*
 * An IView whose implementer gets a JSONMessage through addSceneSuccess or addSceneFail.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface AddSceneView extends IView {

    void addSceneSuccess(JSONMessage data);

    void addSceneFail(JSONMessage data);

}
