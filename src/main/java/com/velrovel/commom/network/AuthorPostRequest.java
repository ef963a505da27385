/*
 * Sends an authorized Volley POST whose form fields come from the caller's map and whose body is
 * parsed into a JSONMessage. The constructor may show a rate-limited no-network toast, and
 * getHeaders reads the current access token from preferences on every send. Token problems either
 * start a RefreshAuthor call or log the user out. A refresh saves the new tokens and queues this
 * same request again. Either way the original response carries ERROR_CODE, and deliverResponse
 * drops it.
 */
package com.velrovel.commom.network;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.velrovel.commom.R;
import com.velrovel.commom.bean.LoginOut;
import com.velrovel.commom.constants.DDSmartConstants;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;
import com.velrovel.commom.utils.CommonUtil;
import com.velrovel.commom.utils.LogUtil;
import com.velrovel.commom.utils.TimeUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AuthorPostRequest extends Request<JSONMessage> {

    //错误码定义
    public static final int ERROR_CODE = 789654123;
    private final String TAG = "AuthorPostRequest";
    protected Context context;

    protected Response.Listener<JSONMessage> mListener;
    /**
     * These are the form fields returned by getParams, which Volley encodes as the request body.
     */
    private Map<String, String> mMap;
    protected String version;//版本号
    // shared across requests so the no-network tip is rate limited
    private static long lastTip;

    public AuthorPostRequest(Context context, String url, Response.Listener<JSONMessage> listener,
                             Response.ErrorListener errorListener, Map<String, String> map, String version) {
        super(Method.POST, url, errorListener);
        this.context = context;
        this.version = version;
        this.mListener = listener;
        this.mMap = map;
        //网络连接断开的提示
        if (!NetCheckUtil.checkNet(context) && Math.abs(System.currentTimeMillis() - lastTip) > 2000) {
            // The toast appears only if more than 2000 ms have passed since the last tip. lastTip
            // starts at 0, so the first offline request shows it, and one built 1500 ms later does
            // not. Math.abs stops a backward clock jump from suppressing the tip. The request is
            // still created either way.
            Toast.makeText(context, R.string.no_net, Toast.LENGTH_SHORT).show();
            lastTip = System.currentTimeMillis();
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();
        map.put("api-version", version);


        // The token is read at send time, so a resend queued after refreshAuthor carries the newly
        // saved access token; if none is stored, an empty value is sent.
        SharedPreferences preferences = SmartSharedPreferences.getSharedPreferencesAuthor(context);
        String accesstoken = preferences.getString("access_token", "");
        map.put("language_type", CommonUtil.getCurrentLanguage(context));
        map.put("time_zone", TimeUtil.getTimeZone());
        map.put("access_token", accesstoken);
        return map;
    }

    //设置请求的超时时间
    @Override
    public RetryPolicy getRetryPolicy() {
        // Sets a 6000 ms timeout, zero retries and a backoff multiplier of 1.0, so a slow server
        // fails after a single 6-second attempt and the error goes to the error listener.
        return new DefaultRetryPolicy(6000, 0, 1.0F);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mMap;
    }

    @Override
    protected void deliverResponse(JSONMessage response) {
        //过滤掉 错误码的返回
        if (response != null && response.getCode() != ERROR_CODE) {
            // Null results and results stamped with ERROR_CODE are dropped here, and neither
            // reaches the error listener, so the caller hears nothing unless a refresh resends the
            // request.
            mListener.onResponse(response);
        }
    }

    @Override
    protected Response<JSONMessage> parseNetworkResponse(NetworkResponse response) {
        try {
            // Runs on a Volley worker thread. Status 0 starts a refresh and marks this response
            // with ERROR_CODE; status 1 logs out if logged in and marks the response with ERROR_CODE.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            Log.d(TAG, "parseNetworkResponse: " + jsonString);
            // This fixed text clears the login and posts LoginOut without stopping the parse, so
            // the status switch still runs on the same body.
            if (jsonString.contains("token不能为空")) {
                SmartSharedPreferences.loginOut(context);
                EventBus.getDefault().post(new LoginOut());
            }
            JSONMessage resultMessage = JSON.parseObject(jsonString, JSONMessage.class);
            // Statuses other than 0 and 1 pass through unstamped and reach the listener.
            int stasus = DDSmartConstants.getNetworkResponse(resultMessage);
            Log.d(TAG, "parseNetworkResponse: isLogin" + SmartSharedPreferences.isLogin(context));
            Log.d(TAG, "parseNetworkResponse: type=" + stasus);
            switch (stasus) {
                case 0:
                    // The original response is dropped. After a successful refresh this
                    // same request is queued again, so the listener fires once for the resend.
                    refreshAuthor(resultMessage.getUid());
                    // refreshAuthor only queues the refresh, so this stamp is set before the
                    // refresh answers, and the response is dropped whatever the outcome.
                    resultMessage.setCode(ERROR_CODE);
                    break;
                case 1:
                    // The login check limits logout and the LoginOut event to a recorded session;
                    // the response is stamped either way.
                    if (SmartSharedPreferences.isLogin(context)) {
                        Log.d(TAG, "parseNetworkResponse: " + SmartSharedPreferences.isLogin(context));
                        SmartSharedPreferences.loginOut(context);
                        EventBus.getDefault().post(new LoginOut());
                    }
                    resultMessage.setCode(ERROR_CODE);
                    break;
            }
            // The response is returned as a success even when stamped, so Volley hands it to
            // deliverResponse for filtering rather than to the error listener.
            return Response.success(resultMessage, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * 刷新Access_token和Refersh_token
     */
    private void refreshAuthor(String uid) {
        LogUtil.i(TAG, "刷新Token");
        Map<String, String> params = new HashMap<String, String>();
        SharedPreferences preferences = SmartSharedPreferences.getSharedPreferencesAuthor(context);
        String refershToken = preferences.getString("refresh_token", "");
        params.put("refershToken", refershToken);
        LogUtil.i("Author", "重新获取授权码");
        RefreshAuthor refreshAuthor = new RefreshAuthor("https://api.example:8443/oauthAccessToken/refershToken", new Response.Listener<OAuthTokenResult>() {
            @Override
            public void onResponse(OAuthTokenResult response) {
                if (response != null) {
                    // Only a success value equal to the text 200 counts; null or any other value
                    // goes to the logout branch.
                    if (response.getSuccess() != null && response.getSuccess().equals("200")) {
                        SharedPreferences preferences = SmartSharedPreferences.getSharedPreferencesAuthor(context);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("access_token", response.getAccesstoken());
                        editor.putString("refresh_token", response.getRefertoken());
                        // apply updates the in-memory preferences at once, so the resend queued
                        // next reads the new token in getHeaders even before the disk write ends.
                        editor.apply();
                        LogUtil.i("Author", "刷新授权码成功，重新访问数据");
                        // Requeues this same object, which runs getHeaders and
                        // parseNetworkResponse again; another status 0 answer would start another
                        // refresh.
                        SingleRequestQueue.getInstance(context).addQueue(AuthorPostRequest.this);
                    } else {
                        // A refused refresh clears all stored preferences and broadcasts a fixed
                        // action, but only when a login is recorded.
                        if (SmartSharedPreferences.isLogin(context)) {
                            SmartSharedPreferences.removeSharedPreferences(context);
                            Intent intent = new Intent("com.example.administrator.smarthhomedemo.SHOWDIALOG");
                            context.sendBroadcast(intent);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport or parse failures of the refresh are handled like a refused refresh.
                if (SmartSharedPreferences.isLogin(context)) {
                    SmartSharedPreferences.removeSharedPreferences(context);
                    Intent intent = new Intent("com.example.administrator.smarthhomedemo.SHOWDIALOG");
                    context.sendBroadcast(intent);

                }
            }
        }, params, "1");
        SingleRequestQueue.getInstance(context).addQueue(refreshAuthor);
    }
}
