/*
 * Declares the timer operations a presenter offers for a device: listing its tasks, adding delay
 * or timing tasks, and deleting, updating or applying an action to one task by its id, each taking
 * the calling Activity.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;

public interface SocketPresenter {

    void getTaskList(Activity activity, int deviceId, int productId, String uid);

    void addDelayTask(Activity activity, int time, int gateway_id, int gateway_device_id, int product_id, int type, int status, int mode);

    void addTimingTask(Activity activity, int hour, int gateway_id, int gateway_device_id, int product_id, String name, int status, int mode);

    void delTask(Activity activity, int timingid);

    void updateTask(Activity activity, int timingid, String name, int hour, String days, int state, int mode);

    void operationTask(Activity activity, int taskid, int action);
}
