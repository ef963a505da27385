/*
 * Door lock credential requests to one host: read a page of records, add, update and delete. Each
 * public method takes the attached view, returns if none is attached, and hands a path, a
 * parameter map and the view's success and fail callbacks to the single post method. That method
 * appends the path to HOST, signs the map and enqueues an AuthorPostRequest.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.mvp.base.BasePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.DoorLockView;
import com.velrovel.commom.constants.DDImpConstants;
import com.velrovel.commom.network.AuthorPostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;
import com.velrovel.commom.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 门锁的指纹、卡、密码记录（type 2 指纹，6 卡，1 密码）：分页读取、添加、修改备注名、删除。
 * 添加、修改、删除的参数由界面拼好（id、attr_name、device_id、type、ucode ...），这里签名后发出。
 * 应答 code 为 1 算成功，结果回到 DoorLockView；网络错误只记日志。
 */
public class DoorLockPresenterImp extends BasePresenter {

    private static final String TAG = "DoorLockPresenterImp";
    /**
     * HOST ends with a slash, so a path such as "getDoorLock" is appended directly to it.
     */
    private static final String HOST = "https://home-api.example:8443/api/v1/doorlock/";

    /**
     * 读一页记录，应答 data 为 DoorLockModel。
     */
    public void getDoorLock(Activity activity, int deviceId, int type, int currentPage, int pageSize) {
        final DoorLockView view = (DoorLockView) getView();
        if (view == null) return;
        Map<String, String> map = new HashMap<>();
        // Ints are sent as decimal strings. For example, type 6 and pageSize 20 become "6" and
        // "20".
        map.put("device_id", "" + deviceId);
        map.put("type", "" + type);
        map.put("currentPage", "" + currentPage);
        map.put("pageSize", "" + pageSize);
        post(activity, "getDoorLock", map, view::getRecordSuccess, view::getRecordFail);
    }

    /**
     * The caller's map is signed as given. No field is added or checked here.
     */
    public void addDoorLock(Activity activity, Map<String, String> map) {
        final DoorLockView view = (DoorLockView) getView();
        if (view == null) return;
        post(activity, "addDoorLock", map, view::addDoorLockSuccess, view::addDoorLockFail);
    }

    public void updateDoorLock(Activity activity, Map<String, String> map) {
        final DoorLockView view = (DoorLockView) getView();
        if (view == null) return;
        post(activity, "updateDoorLock", map, view::updateDoorLockSuccess, view::updateDoorLockFail);
    }

    public void delDoorLock(Activity activity, Map<String, String> map) {
        final DoorLockView view = (DoorLockView) getView();
        if (view == null) return;
        post(activity, "delDoorLock", map, view::delDoorLockSuccess, view::delDoorLockFail);
    }

    private void post(Activity activity, String path, Map<String, String> map,
                      final Response.Listener<JSONMessage> success, final Response.Listener<JSONMessage> fail) {
        AuthorPostRequest request = new AuthorPostRequest(activity, HOST + path,
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage jsonMessage) {
                        // Any code other than 1, including 0 or a negative code, goes to the fail
                        // callback.
                        if (jsonMessage.getCode() == 1) {
                            success.onResponse(jsonMessage);
                        } else {
                            fail.onResponse(jsonMessage);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Transport errors reach neither view callback.
                        LogUtil.e(TAG, volleyError.toString());
                    }
                }, DDImpConstants.getSign(map), "1");
        // The request runs asynchronously, so the public methods return before the view is called.
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }
}
