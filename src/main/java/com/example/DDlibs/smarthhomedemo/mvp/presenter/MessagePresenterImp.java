/*
 * Loads alarm messages and message details for a MessageView through signed, queued
 * AuthorPostRequests. Each method stops before building anything when no view is attached, then
 * sends its request asynchronously. A reply with code 1 goes to loadMessageSuccess and any other
 * code to loadMessageFail, while Volley errors are only logged. Because both requests share those
 * two callbacks, a view that issues both cannot tell by callback which one answered.
 */
package com.example.DDlibs.smarthhomedemo.mvp.presenter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.DDlibs.smarthhomedemo.mvp.base.BasePresenter;
import com.example.DDlibs.smarthhomedemo.mvp.view.MessageView;
import com.velrovel.commom.constants.DDImpConstants;
import com.velrovel.commom.network.AuthorPostRequest;
import com.velrovel.commom.network.JSONMessage;
import com.velrovel.commom.network.SingleRequestQueue;
import com.velrovel.commom.sharedpreferences.SmartSharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenterImp extends BasePresenter implements MessagePresenter {
    public static final String TAG = "MessagePresenterImp";
    @Override
    public void getMessages(Activity activity,String gatewayId) {
        final MessageView messageView = (MessageView) getView();
        // With no attached view the method returns without sending anything, so no reply can
        // arrive for a missing view.
        if (messageView == null) {
            return;
        }
        String requestUrl = "https://smart-home.example:8443/api/v1/smarthome/user_alarm";
        SharedPreferences sp = SmartSharedPreferences.getSharedPreferencesAuthor(activity);
        String openId = sp.getString("openid","");
        Map<String, String> params = new HashMap<>();
        params.put("openid", openId);
        Response.Listener listener = new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage response) {
                // Code 1 is success; any other code reaches loadMessageFail with the full
                // response.
                if(response.getCode() == 1){
                    messageView.loadMessageSuccess(response);
                } else {
                    messageView.loadMessageFail(response);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The view gets no callback on a Volley error; only the log records it.
                Log.e(TAG,error.toString());
            }
        };
        AuthorPostRequest request = new AuthorPostRequest(activity, requestUrl, listener,
                errorListener, DDImpConstants.getSign(params),"1");
        SingleRequestQueue.getInstance(activity)
                .addQueue(request);
    }

    @Override
    public void getMessageDetails(Activity activity,Map<String, String> params) {
        final MessageView messageView = (MessageView) getView();
        if (messageView == null) {
            return;
        }
        String requestUrl = "https://smart-home.example:8443/api/v1/smarthome/alarm_record";
        Response.Listener listener = new Response.Listener<JSONMessage>() {
            @Override
            public void onResponse(JSONMessage response) {
                if(response.getCode() == 1){
                    messageView.loadMessageSuccess(response);
                } else {
                    messageView.loadMessageFail(response);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG,error.toString());
            }
        };
        // Only the signed form of params reaches the request, so the map must be complete before
        // this call.
        AuthorPostRequest request = new AuthorPostRequest(activity, requestUrl, listener,
                errorListener, DDImpConstants.getSign(params),"1");
        SingleRequestQueue.getInstance(activity)
                .addQueue(request);
    }
}
