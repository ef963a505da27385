/*
 * Sends each request as an asynchronous POST on one shared OkHttp client and reports the outcome
 * through onFinish or onError. Responses and network failures are posted to the main looper. A URL
 * that OkHttp rejects is reported at once, on the caller's thread. Network failures, failures
 * while reading the body, and non-2xx codes all become an ErrorBean carrying a message.
 */
package com.weldevo.demo.net;

import android.os.Handler;
import android.os.Looper;

import com.velrovel.commom.network.SingleRequestQueue;
import com.weldevo.demo.bean.ErrorBean;
import com.weldevo.demo.bean.JsonBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 摄像机业务接口（4G 卡流量等）：POST 一段 JSON，应答在主线程交给 ApiCallBack。
 * 地址按 smarthome.server 设置改写，与应用的其它请求相同（SingleRequestQueue.serverUrl）。
 */
public class VcmApi {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily inside get(), under the class lock.
     */
    private static VcmApi instance;

    /**
     * A single client reused for every call, so connections and its dispatcher are shared.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized VcmApi get() {
        if (instance == null) {
            instance = new VcmApi();
        }
        return instance;
    }

    public void load(String url, String json, final ApiCallBack callBack) {
        Request request;
        try {
            // A null json is sent as an empty body. serverUrl rewrites the address first, and
            // Request.Builder.url throws IllegalArgumentException for a malformed result, which is
            // caught below.
            request = new Request.Builder().url(SingleRequestQueue.serverUrl(url))
                    .post(RequestBody.create(JSON, json == null ? "" : json)).build();
        } catch (IllegalArgumentException e) {
            // Delivered synchronously on the calling thread, not through mainHandler, and no call
            // is enqueued.
            callBack.onError(new ErrorBean(e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final ErrorBean error = new ErrorBean(e.getMessage());
                mainHandler.post(() -> callBack.onError(error));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    // The body is read here on OkHttp's callback thread, because string() blocks
                    // and can be read only once.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // Closed before posting, so the connection is released even on a read failure.
                    response.close();
                    final ErrorBean error = new ErrorBean(e.getMessage());
                    mainHandler.post(() -> callBack.onError(error));
                    return;
                }
                // The status is captured before close; only the copied code and body cross to the
                // main thread.
                final int code = response.code();
                response.close();
                mainHandler.post(() -> {
                    // Any 2xx counts as success, even with an empty body; for example, 404 becomes
                    // ErrorBean("HTTP 404").
                    if (code >= 200 && code < 300) {
                        callBack.onFinish(new JsonBean(body));
                    } else {
                        callBack.onError(new ErrorBean("HTTP " + code));
                    }
                });
            }
        });
    }
}
