/*
 * Sends a plain Volley POST with the caller's map as form fields and parses the body into a
 * JSONMessage, without any token handling. The three constructors choose whether an api-version
 * header is sent and whether delivery waits 2 seconds after parsing.
 */
package com.velrovel.commom.network;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class BasePostRequest extends Request<JSONMessage> {
    private Response.Listener<JSONMessage> mListener;
    private Map<String, String> mMap;
    private String version;//版本号;

    private boolean isDelay = false;    //是否延时

    /**
     * This constructor leaves version null, so getHeaders sends no api-version header.
     */
    public BasePostRequest(String url, Response.Listener<JSONMessage> listener,
                           Response.ErrorListener errorListener, Map<String, String> map) {
        super(Method.POST, url, errorListener);
        this.mListener = listener;
        this.mMap = map;


    }

    public BasePostRequest(String url, Response.Listener<JSONMessage> listener,
                           Response.ErrorListener errorListener, Map<String, String> map, String version) {
        super(Method.POST, url, errorListener);
        this.mListener = listener;
        this.version = version;
        this.mMap = map;

    }

    public BasePostRequest(String url, Response.Listener<JSONMessage> listener,
                           Response.ErrorListener errorListener, Map<String, String> map, boolean isDelay, String version) {
        super(Method.POST, url, errorListener);
        this.mListener = listener;
        this.version = version;
        this.mMap = map;
        this.isDelay = isDelay;

    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();
        // TextUtils.isEmpty is true for both null and empty strings, so the header appears only
        // when version is non-empty.
        if (!TextUtils.isEmpty(version)) {
            map.put("api-version", version);
        }

        return map;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // The caller's map is returned as given; Volley encodes it as a URL-encoded form body, and
        // a null or empty map sends no body.
        return mMap;
    }

    @Override
    protected void deliverResponse(JSONMessage response) {
        // No filtering happens here: each parsed result, whatever its code, goes to the listener.
        mListener.onResponse(response);
    }

    @Override
    protected Response<JSONMessage> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONMessage resultMessage = JSON.parseObject(jsonString, JSONMessage.class);
            if (isDelay) {
                // Pauses the Volley worker thread about 2 seconds after parsing, which delays
                // delivery; only the six-argument constructor enables it.
                SystemClock.sleep(2000);
            }
            return Response.success(resultMessage, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
