/*
 * Keeps one Volley RequestQueue for the process. The queue is created on the first getInstance and
 * started at once, so added requests are dispatched. Its HurlStack passes every outgoing URL
 * through serverUrl, so the host override applies to every request sent through this queue.
 */
package com.velrovel.commom.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * 全局唯一的 Volley 请求队列。
 * 设置了系统属性 smarthome.server（如 http://127.0.0.1:18080）时，每个请求地址的
 * scheme://host:port 换成它，路径和参数不变；未设置时用代码中的地址。
 */
public class SingleRequestQueue {
    public static final String SERVER_PROPERTY = "smarthome.server";
    private static SingleRequestQueue instance;
    private final RequestQueue requestQueue;

    private SingleRequestQueue(Context context) {
        HurlStack stack = new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return serverUrl(originalUrl);
            }
        });
        // The cache lives under the application's cache directory, and the context itself is not
        // kept.
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(stack));
        requestQueue.start();
    }

    /**
     * Synchronized so that two threads calling first cannot create two queues; contexts passed on
     * later calls are ignored.
     */
    public static synchronized SingleRequestQueue getInstance(Context context) {
        if (instance == null) {
            instance = new SingleRequestQueue(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public <T> void addQueue(Request<T> request) {
        requestQueue.add(request);
    }

    /**
     * 按 smarthome.server 设置改写地址的 scheme://host:port
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        int hostStart = url == null ? -1 : url.indexOf("://");
        if (server == null || server.isEmpty() || hostStart < 0) {
            return url;
        }
        int pathStart = hostStart + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        String rest = url.substring(pathStart);
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }
}
