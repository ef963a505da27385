/*
 * Sends an authorized Volley GET and parses the body into a JSONMessage, handling token failures
 * before the caller sees the result. parseNetworkResponse asks DDSmartConstants for a status.
 * Status 0 starts a refresh through RefreshAuthor and status 1 logs the user out; both stamp the
 * message with a sentinel code that deliverResponse filters out. After a successful refresh the
 * new tokens are saved and this same request is queued again, so the listener receives only the
 * resent response.
 */
package com.velrovel.commom.network;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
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

/**
 * 说明  访问数据时，需要携带Author
 */
public class AuthorGetRequest extends Request<JSONMessage> {
    private static final String TAG = "AuthorGetRequest";
    private Context context;
    private Response.Listener<JSONMessage> mListener;
    private String version;//版本号

    public AuthorGetRequest(Context context, String url, Response.Listener<JSONMessage> listener,
                            Response.ErrorListener errorListener, String version) {
        super(Method.GET, url, errorListener);
        this.mListener = listener;
        this.version = version;
        this.context = context;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        LogUtil.i("Author", "");
        // Volley calls this when it performs the request, so a request queued again after a
        // refresh picks up the access_token that refreshAuthor just saved.
        Map<String, String> map = new HashMap<String, String>();
        map.put("api-version", version);
        SharedPreferences preferences = SmartSharedPreferences.getSharedPreferencesAuthor(context);
        String accesstoken = preferences.getString("access_token", "");
        map.put("language_type", CommonUtil.getCurrentLanguage(context));
        map.put("time_zone", TimeUtil.getTimeZone());
        map.put("access_token", accesstoken);
        return map;
    }

    @Override
    protected void deliverResponse(JSONMessage response) {
        //过滤掉 错误码的返回
        if (response != null && response.getCode() != 789654123) {
            // Null results and results stamped with the sentinel in parseNetworkResponse are
            // dropped here, and the error listener is not called either, so the caller hears
            // nothing unless a refresh resends the request.
            mListener.onResponse(response);
        }
    }

    @Override
    protected Response<JSONMessage> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // A body containing this fixed text clears the login and posts LoginOut, but parsing
            // continues, so the status switch below still acts on the same response.
            if (jsonString.contains("token不能为空")) {
                Log.d(TAG, "parseNetworkResponse: " + jsonString);
                SmartSharedPreferences.loginOut(context);
                EventBus.getDefault().post(new LoginOut());
            }
            JSONMessage resultMessage = JSON.parseObject(jsonString, JSONMessage.class);
            // Any status other than 0 or 1 leaves the message unstamped, so it reaches the
            // listener normally.
            int stasus = DDSmartConstants.getNetworkResponse(resultMessage);
            switch (stasus) {
                case 0:
                    // The original response is dropped. If the refresh succeeds, this same
                    // request is queued again and only its new response reaches the listener.
                    refreshAuthor(resultMessage.getUid());
                    // refreshAuthor only queues the refresh, so this stamp is set before the
                    // refresh answers, and the response is discarded whatever the outcome.
                    resultMessage.setCode(789654123);
                    break;
                case 1:
                    // Logout and the LoginOut event happen only while a login is recorded; the
                    // response is stamped and dropped either way.
                    if (SmartSharedPreferences.isLogin(context)) {
                        Log.d(TAG, "parseNetworkResponse: " + SmartSharedPreferences.isLogin(context));
                        SmartSharedPreferences.loginOut(context);
                        LoginOut loginOut = new LoginOut();
                        EventBus.getDefault().post(loginOut);
                    }
                    resultMessage.setCode(789654123);
                    break;
            }
            // The stamped message is still returned as a success, so Volley routes it to
            // deliverResponse, where the sentinel check discards it.
            return Response.success(resultMessage, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * 刷新Access_token和Refersh_token
     */
    private void refreshAuthor(String uid) {
        LogUtil.i("Author", "刷新Token");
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
                    // falls into the logout branch.
                    if (response.getSuccess() != null && response.getSuccess().equals("200")) {
                        SharedPreferences preferences = SmartSharedPreferences.getSharedPreferencesAuthor(context);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("access_token", response.getAccesstoken());
                        editor.putString("refresh_token", response.getRefertoken());
                        // apply updates the in-memory preferences at once, so the resend queued on
                        // the next line reads the new access token in getHeaders even before the
                        // disk write ends.
                        editor.apply();
                        LogUtil.i("Author", "刷新授权码成功，重新访问数据");
                        // Queues this same object again, so it passes through getHeaders and
                        // parseNetworkResponse anew; if the server answers status 0 again, another
                        // refresh follows.
                        SingleRequestQueue.getInstance(context).addQueue(AuthorGetRequest.this);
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
                // Network or parse failures of the refresh are handled the same way as a refused
                // refresh.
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
