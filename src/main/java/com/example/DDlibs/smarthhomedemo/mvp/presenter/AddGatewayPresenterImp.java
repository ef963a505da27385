/*
 * Carries out the gateway flow as four signed POST requests and manages three reused result
 * dialogs. Each request method casts the attached view to the callback type it needs, returns
 * early if no view is attached, and routes the response by its JSON code. Success is code 1,
 * except in checkOnlineAndBindGateway, where it is code 2. Both binding paths post
 * AddOrModifyGatewayBus with the gateway uid after a success. Each dialog is created on its first
 * show and reused afterwards, so the arguments given at creation stay in effect.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.R;
import com.example.DDlibs.smarthhomedemo.bean.GatewayBean;
import com.example.DDlibs.smarthhomedemo.customview.xToastAddGatewayResultDialog;
import com.example.DDlibs.smarthhomedemo.event.AddOrModifyGatewayBus;
import com.example.DDlibs.smarthhomedemo.mvp.base.BasePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.AddGatewayView;
import com.example.DDlibs.smarthhomedemo.mvp.view.CheckOnlineAndBindGateway;
import com.example.DDlibs.smarthhomedemo.mvp.view.IsGatewayBingView;
import com.example.DDlibs.smarthhomedemo.utils.AddGatewayDialogUtils;
import com.velrovel.commom.constants.DDImpConstants;
import com.velrovel.commom.network.AuthorPostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;
import com.velrovel.commom.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 网关Presenter
 */
public class AddGatewayPresenterImp extends BasePresenter implements AddGatewayPresenter {

    private static final String TAG = "AddGatewayPresenterImp";
    /**
     * Each dialog is built on its first show and kept, so text chosen at creation carries over to
     * later shows.
     */
    private xToastAddGatewayResultDialog addGatewaySuccessDialog, addGatewayFailDialog;
    /**
     * The gatewayBean and isModify passed on the first showAddDeviceAPDialog call become part of
     * this dialog for as long as it is kept.
     */
    private xToastAddGatewayResultDialog addGatewayAPDialog;
    /**
     * 添加网关到服务器
     */
    public void addGatewayToServer(Activity xlinkSDKActivity, final String gateway_uid, final String gatewayPwd, String gatewayName) {
        // The attached view must implement AddGatewayView, the same type checkGateWayIsOnline
        // uses.
        final AddGatewayView ui = (AddGatewayView) getView();
        if (ui == null) {
            return;
        }
        Map<String,String> params = new HashMap<>();
        LogUtil.e(TAG, "gatewayUid----" + gateway_uid);
        LogUtil.e(TAG, "openId----" + SmartSharedPreferences.getSharedPreferencesAuthor(xlinkSDKActivity).getString("openid", ""));
        // Keys here are gatewayUid and openId, not the snake_case keys used by the child-device
        // requests.
        params.put("gatewayUid", gateway_uid);
        params.put("openId", SmartSharedPreferences.getSharedPreferencesAuthor(xlinkSDKActivity).getString("openid", ""));
        params.put("gatewayPwd", gatewayPwd);
        params.put("gatewayName", gatewayName);

        AuthorPostRequest request = new AuthorPostRequest(xlinkSDKActivity, "https://api.example:8443/authorized_api/v1/smarthome/bindGateway", new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage jsonMessage) {
                if (jsonMessage.getCode() == 1) {//成功
                    ui.addGatewaySuccess(jsonMessage);
                    // The bus is posted after the view callback and only on code 1.
                    AddOrModifyGatewayBus.post(gateway_uid);
                } else {//失败
                    ui.addGatewayFail(jsonMessage);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors reach the view as a failure with a null message, so
                // addGatewayFail must accept null.
                ui.addGatewayFail(null);
            }
        }, DDImpConstants.getSign(params), "1");
        SingleRequestQueue.getInstance(xlinkSDKActivity).addQueue(request);
    }

    /**
     * 判断设备是否已被绑定
     */
    public void isGatewayBing(Activity xlinkSDKActivity, String gatewayUid) {
        // The attached view must implement IsGatewayBingView.
        final IsGatewayBingView ui = (IsGatewayBingView) getView();
        if (ui == null) {
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("gatewayUid", gatewayUid);
        params.put("openId", SmartSharedPreferences.getSharedPreferencesAuthor(xlinkSDKActivity).getString("openid", ""));
        AuthorPostRequest request = new AuthorPostRequest(xlinkSDKActivity, "https://api.example:8443/authorized_api/v1/smarthome/isBindGateway", new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage jsonMessage) {
                if (jsonMessage.getCode() == 1) {//成功
                    ui.isGatewayBingSuccess(jsonMessage);
                } else {//失败
                    ui.isGatewayBingFail(jsonMessage);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors are logged and also reported to the view as a failure with a null
                // message.
                Log.e(TAG, volleyError.toString());
                ui.isGatewayBingFail(null);
            }
        }, DDImpConstants.getSign(params), "1");
        SingleRequestQueue.getInstance(xlinkSDKActivity).addQueue(request);
    }

    /**
     * 检查网关是否在线并绑定
     */
    public void checkOnlineAndBindGateway(Activity xlinkSDKActivity, final String gateway_uid,final String gatewayPwd, final String gatewayName) {
        // The attached view must implement CheckOnlineAndBindGateway.
        final CheckOnlineAndBindGateway ui = (CheckOnlineAndBindGateway) getView();
        if (ui == null) {
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("gatewayUid", gateway_uid);
        params.put("openId", SmartSharedPreferences.getSharedPreferencesAuthor(xlinkSDKActivity).getString("openid", ""));
        params.put("gatewayPwd", gatewayPwd);
        params.put("gatewayName", gatewayName);

        AuthorPostRequest request = new AuthorPostRequest(xlinkSDKActivity, "https://api.example:8443/authorized_api/v1/smarthome/checkOnlineAndBindGateway", new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage jsonMessage) {
                // Only code 2 counts as success here; any other code, including 1, goes to
                // checkOnlineAndBindFail.
                if (jsonMessage.getCode() == 2) {//成功
                    ui.checkOnlineAndBindSuccess(jsonMessage);
                    // Posted only after a code-2 response.
                    AddOrModifyGatewayBus.post(gateway_uid);
                } else {//失败
                    ui.checkOnlineAndBindFail(jsonMessage);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.e(TAG, volleyError.toString());
                // Network errors reach the view as checkOnlineAndBindFail(null).
                ui.checkOnlineAndBindFail(null);
            }
        }, DDImpConstants.getSign(params), "1");
        SingleRequestQueue.getInstance(xlinkSDKActivity).addQueue(request);
    }

    @Override
    public void checkGateWayIsOnline(final Activity xlinkSDKActivity, String gatewayUid, String gatewayPwd) {
        // Uses AddGatewayView, so this view gets checkGateWayIsOnline or checkGateWayIsFail.
        final AddGatewayView ui = (AddGatewayView) getView();
        if (ui == null) {
            return;
        }
        Map<String,String> params = new HashMap<>();
        // Sends only the uid and password, with no openid.
        params.put("gatewayUid", gatewayUid);
        params.put("gatewayPwd", gatewayPwd);

        AuthorPostRequest request = new AuthorPostRequest(xlinkSDKActivity, "https://api.example:8443/authorized_api/v1/smarthome/gateway_is_online", new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage jsonMessage) {
                if (jsonMessage.getCode() == 1) {//在线
                    ui.checkGateWayIsOnline(jsonMessage);
                } else {//不在线
                    ui.checkGateWayIsFail(jsonMessage);
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are discarded, and neither view callback runs.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }, DDImpConstants.getSign(params), "1");
        SingleRequestQueue.getInstance(xlinkSDKActivity).addQueue(request);
    }

    /**
     * Does nothing for a null activity. isModify is read only when the dialog is first created:
     * true gives the modify-success string and false gives "". A first call with false followed by
     * a call with true still shows "".
     */
    public void showAddDeviceSuccessDialog(Activity activity, boolean isModify) {
        if (activity == null) {
            return;
        }
        if (addGatewaySuccessDialog == null) {
            addGatewaySuccessDialog = AddGatewayDialogUtils.showAddDeviceSuccessDialog(activity,
                    isModify ? activity.getResources().getString(R.string.connection_wifi_modify_device_success) : "");
        }
        addGatewaySuccessDialog.show();
    }

    /**
     * The tip is replaced only when tipString is non-empty. A null or "" tip keeps whatever text
     * the dialog already has.
     */
    public void showAddDeviceFailDialog(Activity activity, String tipString) {
        if (activity == null) {
            return;
        }
        if (addGatewayFailDialog == null) {
            addGatewayFailDialog = AddGatewayDialogUtils.showAddDeviceFailDialog(activity);
        }
        if ( !TextUtils.isEmpty(tipString) ) {
            addGatewayFailDialog.setTipContent(tipString);
        }
        addGatewayFailDialog.show();
    }

    /**
     * gatewayBean and isModify only matter when the dialog is first created; later calls can
     * change only the tip.
     */
    public void showAddDeviceAPDialog(Activity activity, String tipString, GatewayBean gatewayBean, boolean isModify) {
        if (activity == null) {
            return;
        }
        if (addGatewayAPDialog == null) {
            addGatewayAPDialog = AddGatewayDialogUtils.showGatewayAPDialog(activity, gatewayBean, isModify);
        }
        if ( !TextUtils.isEmpty(tipString) ) {
            addGatewayAPDialog.setTipContent(tipString);
        }
        addGatewayAPDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is not showing.
     */
    public void dismissAddGatewaySuccessDialog() {
        if (addGatewaySuccessDialog != null && addGatewaySuccessDialog.isShowing()) {
            addGatewaySuccessDialog.dismiss();
        }
    }

    /**
     * Does nothing if the fail dialog was never created or is not showing.
     */
    public void dismissAddGatewayFailDialog() {
        if (addGatewayFailDialog != null && addGatewayFailDialog.isShowing()) {
            addGatewayFailDialog.dismiss();
        }
    }

}
