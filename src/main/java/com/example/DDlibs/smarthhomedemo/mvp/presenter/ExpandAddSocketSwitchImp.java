/*
 * Sends four signed POST requests for AliGenie device data, each reporting to the attached
 * ExpandAddSocketSwitchView. Every method reads the view from getView() and returns without
 * sending if it is null. It then puts one parameter into a map, passes that map to
 * DDImpConstants.getSign, and enqueues an AuthorPostRequest on SingleRequestQueue. A response code
 * of 1 goes to the matching success method and any other code to its fail method, while Volley
 * errors are only logged. None of these calls adds an openId, and all of them target
 * /api/v1/aliGenie endpoints.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.mvp.base.BasePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.ExpandAddSocketSwitchView;
import com.velrovel.commom.constants.DDImpConstants;
import com.velrovel.commom.network.AuthorPostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no fields of its own, so nothing in this class ties one call to another.
 */
public class ExpandAddSocketSwitchImp extends BasePresenter implements ExpandAddSocketSwitchPresenter {
    public static final String TAG = "ExpandAddSocketSwitchImp";

    @Override
    public void getAliGenie(final Activity activity, String aliCode) {

        // Every method here casts to the same view interface, so one ExpandAddSocketSwitchView
        // implementation serves all four.
        final ExpandAddSocketSwitchView ui = (ExpandAddSocketSwitchView) getView();
        //判断视图有没有被销毁
        if (ui == null){
            // With no view attached the call does nothing; the callbacks use the reference
            // captured before this check.
            return;
        }
        Map<String, String> map = new HashMap<>();
        //默认参数
        map.put("aliCode", aliCode);

        //请求
        AuthorPostRequest postRequest = new AuthorPostRequest(activity,
                "https://api.example:8443/api/v1/aliGenie/getDeviceTypeByAliCode",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        // Only code 1 counts as success; the whole response object is handed to
                        // whichever callback runs.
                        if (response.getCode() == 1) {//请求成功
                            ui.getAliGenieSuccess(response);
                        } else {//请求失败
                            ui.getAliGenieFail(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a Volley error neither view callback runs, so the view hears nothing
                        // about this request.
                        Log.e(TAG, error.toString());
                    }
                }, DDImpConstants.getSign(map), "1");

        SingleRequestQueue.getInstance(activity)
                .addQueue(postRequest);
    }

    @Override
    public void getAliObjByDeviceId(Activity activity, String deviceId) {
        final ExpandAddSocketSwitchView ui = (ExpandAddSocketSwitchView) getView();
        //判断视图有没有被销毁
        if (ui == null){
            return;
        }
        // Unlike the method of the same name in ExpandAdd485Imp, this one sends only device_id,
        // with no openId, to aliGenie/getAliObjByDeviceId.
        Map<String, String> map = new HashMap<>();
        //默认参数
        map.put("device_id", deviceId);

        //请求
        AuthorPostRequest postRequest = new AuthorPostRequest(activity,
                "https://api.example:8443/api/v1/aliGenie/getAliObjByDeviceId",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        if (response.getCode() == 1) {//请求成功
                            ui.getAliObjByDeviceIdSuccess(response);
                        } else {//请求失败
                            ui.getAliObjByDeviceIdFail(response);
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

    @Override
    public void getAliObjByDeviceType(Activity activity, String deviceType) {
        final ExpandAddSocketSwitchView ui = (ExpandAddSocketSwitchView) getView();
        //判断视图有没有被销毁
        if (ui == null){
            return;
        }
        // device_type is the only parameter, and what comes back reaches the view through
        // getAliObjByDeviceTypeSuccess.
        Map<String, String> map = new HashMap<>();
        //默认参数
        map.put("device_type", deviceType);

        //请求
        AuthorPostRequest postRequest = new AuthorPostRequest(activity,
                "https://api.example:8443/api/v1/aliGenie/getAliObjByDeviceType",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        if (response.getCode() == 1) {//请求成功
                            ui.getAliObjByDeviceTypeSuccess(response);
                        } else {//请求失败
                            ui.getAliObjByDeviceTypeFail(response);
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

    @Override
    public void updateAliGenie(Activity activity, String replaceContent) {
        final ExpandAddSocketSwitchView ui = (ExpandAddSocketSwitchView) getView();
        //判断视图有没有被销毁
        if (ui == null){
            return;
        }
        // replaceContent goes out unchanged as a single parameter, so the caller builds its whole
        // content.
        Map<String, String> map = new HashMap<>();
        //默认参数
        map.put("replaceContent", replaceContent);

        //请求
        AuthorPostRequest postRequest = new AuthorPostRequest(activity,
                "https://api.example:8443/api/v1/aliGenie/replaceConnectionDevice",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        if (response.getCode() == 1) {//请求成功
                            ui.updateAliGenieSuccess(response);
                        } else {//请求失败
                            ui.updateAliGenieFail(response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, error.toString());
                    }
                }, DDImpConstants.getSign(map), "1");

        // The request is only queued here, and the method returns before any response arrives.
        SingleRequestQueue.getInstance(activity)
                .addQueue(postRequest);
    }
}
