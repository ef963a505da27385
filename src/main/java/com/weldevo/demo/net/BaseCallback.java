/*
 * Callback base for OkHttp requests: a failure with its exception, or a request code and JSON.
 */
package com.weldevo.demo.net;

import okhttp3.Request;

/**
 * 请求回调抽象类
 */
public abstract class BaseCallback {

    // OK HTTP
    public abstract void onFailure(Request request, Exception e);

    public abstract void onResponse(int requestCode, String json);

}
