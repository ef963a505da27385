/*
 * Sends a plain Volley GET with only an api-version header and parses the body into a JSONMessage,
 * with no token handling. One constructor can enable a 2-second pause after parsing.
 */
package com.velrovel.commom.network;

import android.os.SystemClock;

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

public class BaseGetRequest extends Request<JSONMessage> {
    private Response.Listener<JSONMessage> mListener;
    private String version;//版本号;

    /**
     * This flag is set only through the second constructor.
     */
    private boolean isDelay = false;    //是否延时


    public BaseGetRequest(String url, Response.Listener<JSONMessage> listener,
                          Response.ErrorListener errorListener, String version) {
        super(Method.GET, url, errorListener);
        this.mListener = listener;
        this.version = version;

    }

    public BaseGetRequest(String url, Response.Listener<JSONMessage> listener,
                          Response.ErrorListener errorListener, boolean isDelay, String version) {
        super(Method.GET, url, errorListener);
        this.mListener = listener;
        this.version = version;
        this.isDelay = isDelay;

    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();
        map.put("api-version", version);
        // Only api-version is sent, and it is put even when version is null.
        return map;
    }

    @Override
    protected void deliverResponse(JSONMessage response) {
        // Every parsed result goes to the listener unfiltered; there is no sentinel check here.
        mListener.onResponse(response);
    }

    @Override
    protected Response<JSONMessage> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONMessage resultMessage = JSON.parseObject(jsonString, JSONMessage.class);
            if (isDelay) {
                // The sleep runs on the Volley worker thread, so delivery to the listener is
                // delayed by about 2 seconds and that worker stays busy meanwhile.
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
