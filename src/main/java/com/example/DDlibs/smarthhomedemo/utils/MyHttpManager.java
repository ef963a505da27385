/*
 * Wraps xUtils' own HttpManager so that every request first has its address rewritten by
 * SingleRequestQueue.serverUrl and is then passed unchanged to the real manager. registerInstance
 * must run before requests go through x.http(); it keeps one shared wrapper in the static instance
 * field. Each of the seven request methods, async and sync, calls server() and then the method of
 * the same name on the wrapped manager, so results, callbacks and exceptions are those of xUtils
 * itself.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import com.velrovel.commom.network.SingleRequestQueue;

import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.http.HttpManagerImpl;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * xUtils 的网络框架：请求交给 xUtils 自己的 HttpManagerImpl，
 * 发出前按 smarthome.server 设置改写地址（见 SingleRequestQueue.serverUrl）
 */
public class MyHttpManager implements HttpManager {
    private static MyHttpManager instance;
    private final HttpManager manager;

    private MyHttpManager(HttpManager manager) {
        this.manager = manager;
    }

    /**
     * The first call registers xUtils' implementation and captures it through x.http() before
     * installing the wrapper, so the wrapper never wraps itself. Later calls install the same
     * wrapper again.
     */
    public static synchronized void registerInstance() {
        if (instance == null) {
            HttpManagerImpl.registerInstance();
            instance = new MyHttpManager(x.http());
        }
        x.Ext.setHttpManager(instance);
    }

    private static RequestParams server(RequestParams params) {
        // Changes the caller's RequestParams in place rather than working on a copy.
        params.setUri(SingleRequestQueue.serverUrl(params.getUri()));
        return params;
    }

    @Override
    public <T> Callback.Cancelable get(RequestParams entity, Callback.CommonCallback<T> callback) {
        return manager.get(server(entity), callback);
    }

    @Override
    public <T> Callback.Cancelable post(RequestParams entity, Callback.CommonCallback<T> callback) {
        return manager.post(server(entity), callback);
    }

    @Override
    public <T> Callback.Cancelable request(HttpMethod method, RequestParams entity, Callback.CommonCallback<T> callback) {
        return manager.request(method, server(entity), callback);
    }

    @Override
    public <T> T getSync(RequestParams entity, Class<T> resultType) throws Throwable {
        return manager.getSync(server(entity), resultType);
    }

    @Override
    public <T> T postSync(RequestParams entity, Class<T> resultType) throws Throwable {
        return manager.postSync(server(entity), resultType);
    }

    @Override
    public <T> T requestSync(HttpMethod method, RequestParams entity, Class<T> resultType) throws Throwable {
        return manager.requestSync(method, server(entity), resultType);
    }

    @Override
    public <T> T requestSync(HttpMethod method, RequestParams entity, Callback.TypedCallback<T> callback) throws Throwable {
        return manager.requestSync(method, server(entity), callback);
    }
}
