/*
 * Sends two signed POST requests for a device's light values. One saves seven string values and
 * the other reads them back, and each reports to the attached view. Both build a parameter map
 * keyed by device_id, pass it to DDImpConstants.getSign, and enqueue an AuthorPostRequest on
 * SingleRequestQueue. A response code of 1 goes to the view's success method and any other code to
 * its fail method, while Volley errors are only logged.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.mvp.base.BasePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetLempDataView;
import com.example.DDlibs.smarthhomedemo.mvp.view.SaveLempDataView;
import com.velrovel.commom.constants.DDImpConstants;
import com.velrovel.commom.network.AuthorPostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Lemp的presenter，主要是获取灯实时数值，保存值到服务器等
 **/

public class LempPresenter extends BasePresenter {

    private static final String TAG = "LempPresenter";

    /**
     * 保存到服务器
     * @param activity
     * @param deviceId
     * @param d0
     * @param d1
     * @param d2cAsString
     * @param d3wAsString
     * @param d4rAsString
     * @param d5gAsString
     * @param d6bAsString
     */
    public void saveLempState(final Activity activity, String deviceId, String d0, String d1, String d2cAsString, String d3wAsString, String d4rAsString, String d5gAsString, String d6bAsString) {
        // The attached view must implement SaveLempDataView for this cast to succeed, and the
        // callbacks use the reference captured here.
        final SaveLempDataView ui = (SaveLempDataView) getView();
        Map<String, String> map = new HashMap<>();
        //默认参数
        map.put("device_id", deviceId);
        // All seven values are sent as strings exactly as passed, with no conversion or range
        // check, so the caller formats them.
        map.put("d0", d0);
        map.put("d1", d1);
        map.put("d2_c", d2cAsString);
        map.put("d3_w", d3wAsString);
        map.put("d4_r", d4rAsString);
        map.put("d5_g", d5gAsString);
        map.put("d6_b", d6bAsString);

        //请求
        AuthorPostRequest postRequest = new AuthorPostRequest(activity,
                "https://api.example:8443/api/v1/aliGenie/saveLightRgb",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        // Code 1 is the only success value; the whole response goes to
                        // saveLempDataSuccess or saveLempDataFail.
                        if (response.getCode() == 1) {//请求成功
                            ui.saveLempDataSuccess(response);
                        } else {//请求失败
                            ui.saveLempDataFail(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, error.toString());
                    }
                }, DDImpConstants.getSign(map), "1");

        SingleRequestQueue.getInstance(activity)
                .addQueue(postRequest);
    }

    /**
     * 从服务器获取所有灯的状态
     * @param activity
     * @param deviceId
     */
    public void getLempState(final Activity activity, String deviceId) {
        final GetLempDataView ui = (GetLempDataView) getView();
        // Only device_id is sent; the stored values come back inside the response passed to
        // getLempDataSuccess.
        Map<String, String> map = new HashMap<>();
        //默认参数
        map.put("device_id", deviceId);

        //请求
        AuthorPostRequest postRequest = new AuthorPostRequest(activity,
                "https://api.example:8443/api/v1/aliGenie/getLightRgb",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        if (response.getCode() == 1) {//请求成功
                            ui.getLempDataSuccess(response);
                        } else {//请求失败
                            ui.getLempDataFail(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A Volley error only reaches the log, and neither view callback runs.
                        Log.e(TAG, error.toString());
                    }
                }, DDImpConstants.getSign(map), "1");

        // The method returns as soon as the request is queued, and the result arrives later
        // through the listeners above.
        SingleRequestQueue.getInstance(activity)
                .addQueue(postRequest);
    }
}
