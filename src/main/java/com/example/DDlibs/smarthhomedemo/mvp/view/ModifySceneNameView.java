/*
 * An IView whose implementer gets a JSONMessage through modifySceneSuccess or modifySceneFail.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface ModifySceneNameView extends IView {

    void modifySceneSuccess(JSONMessage data);

    void modifySceneFail(JSONMessage data);

}
