/*
 * Posts a form to a token endpoint and parses the reply into an OAuthTokenResult for the listener;
 * both Author request classes use it to renew tokens. Headers carry only api-version, and parse
 * failures go to the error listener.
 */
package com.velrovel.commom.network;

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

/**
 * 说明  刷新token
 */
public class RefreshAuthor extends Request<OAuthTokenResult> {
    private final String TAG = "RefreshAuthor";
    private String version;//版本号

    private Response.Listener<OAuthTokenResult> mListener;
    /**
     * These form fields are returned unchanged by getParams, and Volley encodes them as the body.
     */
    private Map<String, String> mMap;

    public RefreshAuthor(String url,
                         Response.Listener<OAuthTokenResult> listener, Response.ErrorListener errorListener,
                         Map<String, String> map, String version) {
        super(Method.POST, url, errorListener);
        this.mListener = listener;
        this.mMap = map;
        this.version = version;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();
        // No access token is sent; the refresh depends on the form fields alone.
        map.put("api-version", version);
        return map;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mMap;
    }

    @Override
    protected void deliverResponse(OAuthTokenResult response) {
        // Nothing is filtered, so the caller's listener judges success by inspecting the result,
        // as the Author requests do with the success field.
        mListener.onResponse(response);
    }

    @Override
    protected Response<OAuthTokenResult> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            OAuthTokenResult oAuthTokenResult = JSON.parseObject(jsonString, OAuthTokenResult.class);
            return Response.success(oAuthTokenResult, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
