/*
 * An IView that receives a JSONMessage through getRecordSuccess or getRecordFail, the same pair
 * that DoorLockView declares.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface AlarmGetRecordView extends IView {

    void getRecordSuccess(JSONMessage data);

    void getRecordFail(JSONMessage data);

}
