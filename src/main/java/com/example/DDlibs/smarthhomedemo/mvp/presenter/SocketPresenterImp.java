/*
 * Builds signed POST requests for a socket's timed and delayed tasks, for scheduled smart tasks
 * and for the scene-device list, then turns each server reply into a success or failure callback
 * on the attached view. Every method follows the same path. It fetches the view from BasePresenter
 * and stops if none is attached, fills a string map of form fields, signs the finished map with
 * DDImpConstants.getSign, wraps it in an AuthorPostRequest and enqueues it on the shared
 * SingleRequestQueue. The reply listener runs later and calls the view captured at send time,
 * choosing the success method only for code 1. The api/v1/receptacle paths take snake_case keys
 * and the authorized_api/v1/smart paths take camelCase keys.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.mvp.base.BasePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetSceneDeviceDataView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SocketAddDelayTaskView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SocketAddTimingTaskView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SocketDelTaskView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SocketGetTaskListView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SocketOperationTaskView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SocketUpdateTaskView;
import com.velrovel.commom.constants.DDImpConstants;
import com.velrovel.commom.network.AuthorPostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;
import com.velrovel.commom.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no instance fields of its own. Each call keeps its view and map in locals captured by
 * its listeners, so several requests may be in flight at once and their replies arrive in whatever
 * order the queue completes them.
 */
public class SocketPresenterImp extends BasePresenter implements SocketPresenter {

    /**
     * Sent as operation_type by addTimingTask. updateTask and getTaskList take the operation type
     * as a plain string, so passing this public constant keeps the value identical to the one sent
     * at creation.
     */
    public static final String TYPE_TIMING_TASK ="timing";
    /**
     * Delay-task counterpart of TYPE_TIMING_TASK, written by addDelayTask.
     */
    public static final String TYPE_DELAY_TASK="delay_task";
    private static final String TAG = "SocketPresenterImp";

    @Override
    public void addTimingTask(Activity activity, int gatewayId, int deviceId, int snr, int status, String day, int hour, int min) {
        // The cast throws ClassCastException if the attached view does not implement
        // SocketAddTimingTaskView. A null view ends the call below before any request is built.
        final SocketAddTimingTaskView ui = (SocketAddTimingTaskView) getView();

        if (ui == null)
            return;
        //请求服务器
        Map<String, String> map = new HashMap<>();
        map.put("device_id", "" + deviceId);
        map.put("gateway_id", "" + gatewayId);
        map.put("status", "" + status);
        // Concatenating with "" turns a null day into the text "null" instead of failing, so the
        // server receives that literal string.
        map.put("day", "" + day);
        map.put("hour", "" + hour);
        map.put("minute", "" + min);
        map.put("operation_type", TYPE_TIMING_TASK);
        // creator_id comes from the stored openid. When none is saved, getString returns the empty
        // default and the request still goes out with an empty creator.
        map.put("creator_id", SmartSharedPreferences.getSharedPreferencesAuthor(activity).getString("openid", ""));
        map.put("snr", "" + snr);

        // getSign runs only after every field is in the map. A field put after this call would not
        // be covered by the signature, so new fields belong above it.
        AuthorPostRequest request = new AuthorPostRequest(activity, "https://api.vendor.example:8443/api/v1/receptacle/addTask",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        // Only code 1 counts as success. Every other code goes to
                        // addTimingTaskFail together with the whole response, so the view can read
                        // the server's message.
                        if (response.getCode()==1)
                            ui.addTimingTaskSuccess(response);
                        else
                            ui.addTimingTaskFail(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Transport and HTTP failures are only logged. The view gets no callback,
                        // so any waiting state it shows is left unchanged.
                        Log.e(TAG, error.toString());
                    }
                }, DDImpConstants.getSign(map),"1");
        // The method returns as soon as the request is queued. The listeners above fire later,
        // once the queue delivers the reply.
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Creates or updates a smart task on the authorized endpoint depending on isAdd. Both outcomes
     * are reported through the timing-task view callbacks. The enable, week, tag, cycle, month,
     * day, hour and minute fields are sent in every case.
     */
    public void addTask(boolean isAdd, Activity activity, final int id, final int type, final int sceneId, final int gatewayId, final int deviceid, final String week, final int month, final int day, final int hour, final int minute, final String tag, final String string, final String paramter,final int enable) {
        final SocketAddTimingTaskView ui = (SocketAddTimingTaskView) getView();
        if (ui == null)
            return;
        Map<String, String> map = new HashMap<>();
        String url="";
        // When isAdd is true the request posts to addTask without an id. When it is false the
        // request posts to updateTask and also carries the id argument.
        if (isAdd)
            url="https://api.vendor.example:8443/authorized_api/v1/smart/addTask";
        else {
            url="https://api.vendor.example:8443/authorized_api/v1/smart/updateTask";
            map.put("id",""+id);
        }
        //请求服务器
        map.put("type",""+type);
        // Type 0 sends gatewayId, deviceId, cmds and extra. Any other type sends only sceneId, so
        // the device arguments are dropped for those types, and sceneId is dropped for type 0.
        if (type==0){//单联任务
            map.put("gatewayId", "" + gatewayId);
            map.put("deviceId", "" + deviceid);
            map.put("cmds",string);
            map.put("extra",paramter);
        }else {//情景任务
            map.put("sceneId",""+sceneId);
        }
        map.put("enable",""+enable);
        map.put("week", week);
        map.put("tag",tag);
        // week must not be null, because equals is called on it here. Exactly "0000000" yields
        // cycle 0, and any other string, such as "0100010", yields cycle 1.
        if (week.equals("0000000"))
            map.put("cycle", "0");
        else
            map.put("cycle", "1");
        map.put("month", "" + month);
        map.put("day", "" + day);
        map.put("hour", "" + hour);
        map.put("minute", "" + minute);
        // This endpoint family expects camelCase keys, so the creator is sent as creatorId rather
        // than creator_id.
        map.put("creatorId", SmartSharedPreferences.getSharedPreferencesAuthor(activity).getString("openid", ""));

        AuthorPostRequest request = new AuthorPostRequest(activity, url,
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        if (response.getCode()==1)
                            ui.addTimingTaskSuccess(response);
                        else
                            ui.addTimingTaskFail(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, error.toString());
                    }
                }, DDImpConstants.getSign(map),"1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    @Override
    public void addDelayTask(Activity activity, int gatewayId, int deviceId, int snr, int status, int cycleTime, int hour, int minute) {
        // Follows the same flow as addTimingTask but reports through the delay-task view methods.
        // It posts to the same receptacle addTask URL, and the two request types are told apart
        // only by operation_type.
        final SocketAddDelayTaskView ui = (SocketAddDelayTaskView) getView();

        if (ui == null)
            return;
        //请求服务器
        Map<String, String> map = new HashMap<>();
        map.put("device_id", "" + deviceId);
        map.put("gateway_id", "" + gatewayId);
        map.put("status", "" + status);
        // The delay request sends cycle_times in place of the day string that the timing request
        // carries.
        map.put("cycle_times", "" + cycleTime);
        map.put("hour", "" + hour);
        map.put("minute", "" + minute);
        map.put("operation_type", TYPE_DELAY_TASK);
        map.put("creator_id", SmartSharedPreferences.getSharedPreferencesAuthor(activity).getString("openid", ""));
        map.put("snr", "" + snr);
        AuthorPostRequest request = new AuthorPostRequest(activity, "https://api.vendor.example:8443/api/v1/receptacle/addTask",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        if (response.getCode()==1)
                            ui.addDelayTaskSuccess(response);
                        else
                            ui.addDelayTaskFail(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, error.toString());
                    }
                }, DDImpConstants.getSign(map),"1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    @Override
    public void updateTask(Activity activity, int Id, String operationType, int status, String day, int hour, int minute) {
        // The task is identified by id alone, and no creator, device or gateway fields are sent.
        // operationType is passed through unchanged, becoming "null" if it is null.
        final SocketUpdateTaskView ui = (SocketUpdateTaskView) getView();
        if (ui == null)
            return;
        //请求服务器
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + Id);
        map.put("operation_type", "" + operationType);
        map.put("status", "" + status);
        map.put("day", "" + day);
        map.put("hour", "" + hour);
        map.put("minute", "" + minute);

        AuthorPostRequest request = new AuthorPostRequest(activity, "https://api.vendor.example:8443/api/v1/receptacle/updateTask",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        if (response.getCode()==1)
                            ui.updateTaskSuccess(response);
                        else
                            ui.updateTaskFail(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, error.toString());
                    }
                }, DDImpConstants.getSign(map),"1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    @Override
    public void getTaskList(Activity activity, int gatewayId, int deviceId, String operateType) {
        final SocketGetTaskListView ui = (SocketGetTaskListView) getView();
        if (ui == null)
            return;
        // The map uses snake_case keys to match the receptacle endpoint family.
        Map<String, String> map = new HashMap<>();
        map.put("device_id", "" + deviceId);
        map.put("gateway_id", "" + gatewayId);
        map.put("operation_type", "" + operateType);
        AuthorPostRequest request = new AuthorPostRequest(activity, "https://api.vendor.example:8443/api/v1/receptacle/getTask",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.e(TAG, error.toString());
                    }
                }, DDImpConstants.getSign(map),"1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Lists smart tasks for the given id and type, together with the stored openid. A reply code
     * of 1 goes to getTaskListSuccess and any other code to getTaskListFail.
     */
    public void getTaskList(Activity activity, int type, final int deviceIdOrSceneId) {
        final SocketGetTaskListView ui = (SocketGetTaskListView) getView();
        if (ui == null)
            return;
        Map<String, String> map = new HashMap<>();
        // An empty openid is sent as an empty string rather than stopping the request.
        String openid=SmartSharedPreferences.getSharedPreferencesAuthor(activity).getString("openid", "");
        map.put("openId", openid);
        map.put("deviceIdOrSceneId", "" + deviceIdOrSceneId);
        map.put("type",""+type);
        AuthorPostRequest request = new AuthorPostRequest(activity, "https://api.vendor.example:8443/authorized_api/v1/smart/getTasks",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        if (response.getCode()==1)
                            ui.getTaskListSuccess(response);
                        else
                            ui.getTaskListFail(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtil.e(TAG, error.toString());
                    }
                }, DDImpConstants.getSign(map),"1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    @Override
    public void delTask(Activity activity, int taskId) {

    }

    /**
     * Deletes a smart task by id and sends the stored openid as creatorId. The reply code decides
     * between delTaskSuccess and delTaskFail.
     */
    public void deleteTask(Activity activity,int id){
        final SocketDelTaskView ui=(SocketDelTaskView)getView();
        if (ui==null)
            return;
        Map<String,String> map=new HashMap<>();
        map.put("id",""+id);
        map.put("creatorId", SmartSharedPreferences.getSharedPreferencesAuthor(activity).getString("openid", ""));
        AuthorPostRequest request=new AuthorPostRequest(activity,"https://api.vendor.example:8443/authorized_api/v1/smart/deleteTask", new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage response) {
                if (response.getCode()==1){
                    ui.delTaskSuccess(response);
                }else {
                    ui.delTaskFail(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, error.toString());
            }
        },DDImpConstants.getSign(map),"1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }


    @Override
    public void operationTask(Activity activity, final int taskId, final int paramter) {
        // The task is addressed by taskId, and paramter is sent unchanged as the enable field.
        final SocketOperationTaskView ui = (SocketOperationTaskView) getView();
        if (ui == null)
            return;
        Map<String, String> map = new HashMap<>();
        map.put("creatorId", SmartSharedPreferences.getSharedPreferencesAuthor(activity).getString("openid", ""));
        map.put("id", "" + taskId);
        map.put("enable", "" + paramter);
        AuthorPostRequest request = new AuthorPostRequest(activity, "https://api.vendor.example:8443/authorized_api/v1/smart/enableOrDisableTask",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        if (response.getCode()==1)
                            ui.operationTaskSuccess(response);
                        else
                            ui.operationTaskFail(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, error.toString());
                    }
                }, DDImpConstants.getSign(map),"1");
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }

    /**
     * Fetches all scene devices for the stored openid. The queue is taken once and serves two
     * purposes: it enqueues the request, and the error listener uses it to read the cache.
     */
    public void getAllDevices(Activity activity, String uid){
        final GetSceneDeviceDataView ui=(GetSceneDeviceDataView)getView();
        if (ui==null)
            return;
        Map<String,String> map =new HashMap<>();
        map.put("openId",SmartSharedPreferences.getSharedPreferencesAuthor(activity).getString("openid",""));
        // This method holds the RequestQueue directly and adds to it, unlike the other methods,
        // which go through addQueue. The error listener needs the same instance to look up its
        // cache.
        final RequestQueue mRequestQueue = SingleRequestQueue.getInstance(activity).getRequestQueue();
        AuthorPostRequest postRequest =new AuthorPostRequest(activity, "https://api.vendor.example:8443/api/v1/smarthome/getAllSceneDevices", new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage response) {
                if (response.getCode()==1){
                    ui.getSceneDeviceDataSuccess(response);
                }else {
                    ui.getSceneDeviceDataFail(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // log the cached response, if any, when the request fails
                String key="1"+":"+"https://api.vendor.example:8443/api/v1/smarthome/getAllSceneDevices";
                if (mRequestQueue.getCache().get(key)!=null)
                Log.d(TAG, "onErrorResponse: "+ new String(mRequestQueue.getCache().get(key).data));
                Log.e(TAG, error.toString());
            }
        },DDImpConstants.getSign(map),"1");
        // The request bypasses SingleRequestQueue.addQueue and goes straight onto the Volley queue
        // that was fetched above.
        mRequestQueue.add(postRequest);
    }
}
