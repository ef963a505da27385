/*
 * Sends signed POST requests that add, edit, delete and look up sub-devices under a gateway, and
 * that look up and save AliGenie data, each reporting back to the attached view. Every method
 * takes the view from getView() and casts it to the interface that method needs, then returns
 * early if it is null. It then fills a parameter map, passes that map to DDImpConstants.getSign,
 * builds an AuthorPostRequest and hands it to the shared SingleRequestQueue. Results arrive later
 * in the listeners, where a response code of 1 goes to the view's success method and any other
 * code to its fail method. A view must implement whichever interface the called method casts to.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.bean.UpdateSubDevice;
import com.example.DDlibs.smarthhomedemo.mvp.base.BasePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.AddDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.DeleteChildDeviceView;
import com.example.DDlibs.smarthhomedemo.mvp.view.ExpandAdd485View;
import com.example.DDlibs.smarthhomedemo.mvp.view.ExpandAddSocketSwitchView;
import com.example.DDlibs.smarthhomedemo.mvp.view.UpdateSceneView;
import com.velrovel.commom.constants.DDImpConstants;
import com.velrovel.commom.network.AuthorPostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Declares no fields of its own, so calls share nothing but the view held by BasePresenter and the
 * request queue singleton.
 */
public class ExpandAdd485Imp extends BasePresenter implements ExpandAdd485Presenter {
    public static final String TAG = "ExpandAdd485Imp";

    @Override
    public void getAliGenie(final Activity activity, String aliCode) {

        // The cast fixes which view interface this method reports to; a view that is not an
        // ExpandAddSocketSwitchView makes this line throw ClassCastException.
        final ExpandAddSocketSwitchView ui = (ExpandAddSocketSwitchView) getView();
        //判断视图有没有被销毁
        if (ui == null){
            // With no view attached, nothing is sent at all; the check covers only this moment,
            // and the listeners below keep the reference captured here.
            return;
        }
        // Only aliCode is sent; the /api/v1 endpoints in this class get no openId, while the
        // /authorized_api/v1 ones always do.
        Map<String, String> map = new HashMap<>();
        //默认参数
        map.put("aliCode", aliCode);

        //请求
        AuthorPostRequest postRequest = new AuthorPostRequest(activity,
                "https://api.example:8443/api/v1/aliGenie/getDeviceTypeByAliCode",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        // A code of 1 is the only success value; any other code goes to the fail
                        // method along with the whole response.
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
                        // Volley errors are only logged, so the view gets neither callback for
                        // this request.
                        Log.e(TAG, error.toString());
                    }
                }, DDImpConstants.getSign(map), "1");

        // Enqueuing returns at once; the result reaches the view only through the listeners above.
        SingleRequestQueue.getInstance(activity)
                .addQueue(postRequest);
    }

    @Override
    public void getAliObjByDeviceId(final Activity activity, String deviceId) {
        // Casts to ExpandAdd485View, not the interface used by getAliGenie, so a view that calls
        // both must implement both.
        final ExpandAdd485View ui = (ExpandAdd485View) getView();
        //判断视图有没有被销毁
        if (ui == null){
            return;
        }
        // The openId is read from the authorization shared preferences under "openid" and is sent
        // together with the device id.
        Map<String, String> map = new HashMap<>();
        //默认参数
        map.put("openId", SmartSharedPreferences.getSharedPreferencesAuthor(activity).getString("openid", ""));
        map.put("device_id", deviceId);

        //请求
        AuthorPostRequest postRequest = new AuthorPostRequest(activity,
                "https://api.example:8443/authorized_api/v1/smart/getSubDevices",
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
                        // Unlike the other methods here, a Volley error is forwarded as a fail
                        // callback with a null response, so getAliObjByDeviceIdFail must accept
                        // null.
                        ui.getAliObjByDeviceIdFail(null);
                    }
                }, DDImpConstants.getSign(map), "1");

        SingleRequestQueue.getInstance(activity)
                .addQueue(postRequest);
    }

    @Override
    public void addDevices(final Activity activity, String gatewayId, String deviceUid, String subName, int subId, String subExtension) {
        // Reports to AddDeviceView; the map carries the gateway id, device uid, sub-device name,
        // number and extension along with the openId.
        final AddDeviceView ui = (AddDeviceView) getView();
        //判断视图有没有被销毁
        if (ui == null){
            return;
        }
        Map<String, String> map = new HashMap<>();
        //默认参数
        map.put("openId", SmartSharedPreferences.getSharedPreferencesAuthor(activity).getString("openid", ""));
        map.put("gateway_id", gatewayId);
        map.put("deviceUid", deviceUid);
        map.put("sub_name", subName);
        // subId is sent as its decimal text; for example 3 becomes "3".
        map.put("sub_id", subId+"");
        // sub_type is always "1", whatever the arguments are.
        map.put("sub_type", "1");
        map.put("sub_extension", subExtension);

        //请求
        AuthorPostRequest postRequest = new AuthorPostRequest(activity,
                "https://api.example:8443/authorized_api/v1/smart/addSubDevice",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        // The data is logged before the code check, so it is also logged for
                        // failed responses.
                        Log.d(TAG, "addDevices: " + response.getData());
                        if (response.getCode() == 1) {//请求成功
                            ui.addDeviceSuccess(response);
                        } else {//请求失败
                            ui.addDeviceFail(response);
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
     * 编辑子设备
     * @param activity
     * @param gatewayId
     * @param appId
     * @param id
     * @param subUnitId
     * @param deviceName
     * @param extension
     */
    public void updateSubDevice(final Activity activity, String gatewayId, String appId, int id, int subUnitId, String deviceName, String extension) {
        // Not declared in ExpandAdd485Presenter, so callers need this concrete class; it reports
        // to UpdateSceneView.
        final UpdateSceneView ui = (UpdateSceneView) getView();
        //判断视图有没有被销毁
        if (ui == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        //默认参数
        map.put("openId", SmartSharedPreferences.getSharedPreferencesAuthor(activity).getString("openid", ""));
        map.put("gateway_id", gatewayId);
        // The appId argument fills device_id and subUnitId fills sub_id, while id goes out under
        // its own name.
        map.put("device_id", appId);
        map.put("sub_name", deviceName);
        map.put("sub_id", subUnitId + "");
        map.put("id", id + "");
        map.put("sub_extension", extension);

        //请求
        AuthorPostRequest postRequest = new AuthorPostRequest(activity,
                "https://api.example:8443/authorized_api/v1/smart/updateSubDevice",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        Log.d(TAG, "updateSubDevice: " + response.getData());
                        if (response.getCode() == 1) {//请求成功
                            // The view is told first, and only then is the event built; its id,
                            // name and extension come from this method's arguments, not from the
                            // response.
                            ui.updateSuccess(response);

                            //编辑成功后发送通知给相关页面更新数据
                            UpdateSubDevice updateSubDevice = new UpdateSubDevice();
                            updateSubDevice.setId(id);
                            updateSubDevice.setDeviceName(deviceName);
                            updateSubDevice.setExtension(extension);
                            // EventBus.getDefault().post hands the event to the subscribers
                            // registered for UpdateSubDevice; nothing is posted on failure.
                            EventBus.getDefault().post(updateSubDevice);
                        } else {//请求失败
                            // Failure goes to updateSceneFail, the fail method of UpdateSceneView.
                            ui.updateSceneFail(response);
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
     * 删除子设备
     * @param activity
     * @param sceneId
     * @param id
     */
    public void deleteSubDevice(final Activity activity, String sceneId, int id) {
        // Reports to DeleteChildDeviceView; the sceneId argument is sent as device_id and id under
        // its own name.
        final DeleteChildDeviceView ui = (DeleteChildDeviceView) getView();
        //判断视图有没有被销毁
        if (ui == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        //默认参数
        map.put("openId", SmartSharedPreferences.getSharedPreferencesAuthor(activity).getString("openid", ""));
        map.put("device_id", sceneId);
        map.put("id", id + "");

        //请求
        AuthorPostRequest postRequest = new AuthorPostRequest(activity,
                "https://api.example:8443/authorized_api/v1/smart/deleteSubDevice",
                new Response.Listener<JSONMessage>() {
                    @Override
                    public void onResponse(JSONMessage response) {
                        Log.d(TAG, "updateSubDevice: " + response.getData());
                        if (response.getCode() == 1) {//请求成功
                            // No UpdateSubDevice or other event is posted after a delete, only
                            // this view callback.
                            ui.deleteChildDeviceSuccess(response);

                        } else {//请求失败
                            ui.deleteChildDeviceFail(response);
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
    public void getAliObjByDeviceType(final Activity activity, String deviceType) {
        // Sends only device_type, with no openId, and reports to ExpandAddSocketSwitchView, the
        // same view type as getAliGenie and updateAliGenie.
        final ExpandAddSocketSwitchView ui = (ExpandAddSocketSwitchView) getView();
        //判断视图有没有被销毁
        if (ui == null){
            return;
        }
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
    public void updateAliGenie(final Activity activity, String replaceContent) {
        final ExpandAddSocketSwitchView ui = (ExpandAddSocketSwitchView) getView();
        //判断视图有没有被销毁
        if (ui == null){
            return;
        }
        // replaceContent goes out unchanged as one parameter, so the caller builds all of its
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
                        // As in the other AliGenie calls, a Volley error is only logged and the
                        // view hears nothing.
                        Log.e(TAG, error.toString());
                    }
                }, DDImpConstants.getSign(map), "1");

        SingleRequestQueue.getInstance(activity)
                .addQueue(postRequest);
    }
}
