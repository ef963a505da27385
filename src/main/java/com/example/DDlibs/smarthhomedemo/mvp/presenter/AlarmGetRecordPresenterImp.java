/*
 * The two public methods differ only in the endpoint name and both delegate to getRecords.
 * getRecords sends the device id and paging values as signed form data through the shared request
 * queue. It then routes the reply to the view it read before sending. Because that view is
 * captured once, the callbacks use the same reference even if the presenter's view changes later.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.mvp.base.BasePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.AlarmGetRecordView;
import com.velrovel.commom.constants.DDImpConstants;
import com.velrovel.commom.network.AuthorPostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;
import com.velrovel.commom.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 传感器（烟感、红外、门磁）的报警记录和门锁的开门记录，按设备分页读取。
 * 应答 data 为 AlarmRecordModel（count 和本页的 db），code 为 1 算成功；网络错误只记日志。
 */
public class AlarmGetRecordPresenterImp extends BasePresenter implements AlarmGetRecordPresenter {

    private static final String TAG = "AlarmGetRecordPresenterImp";
    /**
     * Endpoint names are appended to this base directly, so it must end with a slash.
     */
    private static final String HOST = "https://home-api.example:8443/api/v1/smarthome/";

    @Override
    public void getRecordList(Activity activity, int deviceId, int currentPage, int pageSize) {
        getRecords(activity, "getDeviceRecord", deviceId, currentPage, pageSize);
    }

    @Override
    public void getDoorRecordList(Activity activity, int deviceId, int currentPage, int pageSize) {
        getRecords(activity, "getDoorRecord", deviceId, currentPage, pageSize);
    }

    private void getRecords(Activity activity, String path, int deviceId, int currentPage, int pageSize) {
        // Returns without sending anything when no view is attached, so a call made while detached
        // is dropped silently.
        final AlarmGetRecordView view = (AlarmGetRecordView) getView();
        if (view == null) return;
        Map<String, String> map = new HashMap<>();
        // Every value is sent as a string. For example, deviceId 12, page 1 and size 20 become
        // device_id=12, currentPage=1 and pageSize=20 before signing.
        map.put("device_id", "" + deviceId);
        map.put("currentPage", "" + currentPage);
        map.put("pageSize", "" + pageSize);
        // The map reaches the request only through getSign, so what is sent is whatever that call
        // builds from these three entries.
        AuthorPostRequest request = new AuthorPostRequest(activity, HOST + path,
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage jsonMessage) {
                        // Any code other than 1 goes to getRecordFail together with the same
                        // message object.
                        if (jsonMessage.getCode() == 1) {
                            view.getRecordSuccess(jsonMessage);
                        } else {
                            view.getRecordFail(jsonMessage);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        LogUtil.e(TAG, volleyError.toString());
                    }
                }, DDImpConstants.getSign(map), "1");
        // The request is only queued here. The result arrives later through one of the two
        // listeners above.
        SingleRequestQueue.getInstance(activity).addQueue(request);
    }
}
