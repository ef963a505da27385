/*
 * Unlike every other interface here, it does not extend IView.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.velrovel.commom.network.JSONMessage;

public interface UpdateSceneView {

    void updateSuccess(JSONMessage data);

    void updateSceneFail(JSONMessage data);

}
