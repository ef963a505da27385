/*
 * An IView whose implementer gets a JSONMessage through doSceneActionSuccess or doSceneActionFail.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface DoSceneActionView extends IView {

    void doSceneActionSuccess(JSONMessage data);

    void doSceneActionFail(JSONMessage data);

}
