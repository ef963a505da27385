/*
 * Sends two signed POST requests through the shared SingleRequestQueue and reports each result to
 * the attached view. addChildDeviceToServer posts the device fields with the stored openid. On
 * code 1 it calls the success callback and then posts AddOrModifyChildDeviceBus with the device
 * uid. getDevicePosition posts an empty parameter map and treats code 1 as success. Both methods
 * return at once when no view is attached, and transport errors are only logged.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyChildDeviceBus;
import com.example.DDlibs.smarthhomedemo.mvp.base.BasePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.AddChildDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.GetDevicePositionView;
import com.velrovel.commom.constants.DDImpConstants;
import com.velrovel.commom.network.AuthorPostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;
import com.velrovel.commom.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加子设备接口调用
 */
public class AddChildDevicePresenterImp extends BasePresenter {

    private static final String TAG = "AddChildDevicePresenter";
    /**
     * 添加设备到服务器
     */
    public void addChildDeviceToServer(Activity xlinkSDKActivity, final String gatewayUid, final String deviceUid, String deviceName, int typeCode,String extensions, String zone){
        // The attached view must implement AddChildDeviceView or the cast throws. It is captured
        // here, so the response callback uses this instance even if the view is detached later.
        final AddChildDeviceView ui = (AddChildDeviceView) getView();
        if (ui == null) {
            return;
        }
        Map<String,String> params = new HashMap<>();
        LogUtil.e(TAG, "openid----" + SmartSharedPreferences.getSharedPreferencesAuthor(xlinkSDKActivity).getString("openid", ""));
        LogUtil.e(TAG, "gateway_uid----" + gatewayUid);
        LogUtil.e(TAG, "device_uid----" + deviceUid);

        // The stored openid, or "" when none is saved.
        params.put("openid", SmartSharedPreferences.getSharedPreferencesAuthor(xlinkSDKActivity).getString("openid", ""));
        params.put("gateway_uid", gatewayUid);
        params.put("device_uid", deviceUid);
        params.put("device_name", deviceName);
        // typeCode goes out as its decimal string, for example 5 becomes "5".
        params.put("type_code", ""+typeCode);
        params.put("zone",zone);
        params.put("extensions",extensions);

        // The parameter map reaches the request only through DDImpConstants.getSign(params), so
        // every field to be sent must be in the map before this call.
        AuthorPostRequest request = new AuthorPostRequest(xlinkSDKActivity, "https://api.example:8443/api/v1/smarthome/add_equipment_info", new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage jsonMessage) {
                if (jsonMessage.getCode() == 1) {//成功
                    ui.addChildDeviceSuccess(jsonMessage);
                    // The bus post runs only on code 1 and comes after the view's success
                    // callback.
                    AddOrModifyChildDeviceBus.post(deviceUid);
                } else {//失败
                    ui.addChildDeviceFail(jsonMessage);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors are only logged; the view gets neither the success nor the fail
                // callback.
                Log.e(TAG, volleyError.toString());
            }
        }, DDImpConstants.getSign(params), "1");

        SingleRequestQueue.getInstance(xlinkSDKActivity).addQueue(request);
    }

    /**
     * 查询设备存储在哪个位置
     */
    public void getDevicePosition(Activity xlinkSDKActivity){
        // The attached view must implement GetDevicePositionView here, a different type from the
        // one addChildDeviceToServer needs.
        final GetDevicePositionView ui = (GetDevicePositionView) getView();
        if (ui == null) {
            return;
        }
        // Left empty, so getSign receives no fields for this request.
        HashMap<String, String> params = new HashMap<>();
        //POST请求
        AuthorPostRequest request = new AuthorPostRequest(xlinkSDKActivity, "https://api.example:8443/api/v1/smarthome/getHomeDeviceAreaInfo", new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage jsonMessage) {
                if (jsonMessage.getCode() == 1) {//成功
                    ui.getPositionSuccess(jsonMessage);
                } else {//失败
                    ui.getPositionFail(jsonMessage);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // As in addChildDeviceToServer, errors are only logged and the view is not called.
                Log.e(TAG, volleyError.toString());
            }
        }, DDImpConstants.getSign(params), "1");
        SingleRequestQueue.getInstance(xlinkSDKActivity).addQueue(request);
    }
}
