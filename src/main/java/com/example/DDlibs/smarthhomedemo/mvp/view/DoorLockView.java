/*
 * An IView with four success/failure callback pairs, each taking a JSONMessage, so one implementer
 * handles updating, adding and deleting as well as record lookups.
 */
package com.example.DDlibs.smarthhomedemo.mvp.view;

import com.example.DDlibs.smarthhomedemo.mvp.base.IView;
import com.velrovel.commom.network.JSONMessage;

public interface DoorLockView extends IView {

    void updateDoorLockSuccess(JSONMessage data);

    void updateDoorLockFail(JSONMessage data);

    void addDoorLockSuccess(JSONMessage data);

    void addDoorLockFail(JSONMessage data);

    void delDoorLockSuccess(JSONMessage data);

    void delDoorLockFail(JSONMessage data);

    void getRecordSuccess(JSONMessage data);

    void getRecordFail(JSONMessage data);

}
