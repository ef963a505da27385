/*
 * Callback for an API request: onFinish takes the parsed success body, onError the error
 * description.
 */
package com.weldevo.demo.net;

import com.weldevo.demo.bean.ErrorBean;
import com.weldevo.demo.bean.JsonBean;

public interface ApiCallBack {

    /**
     * 请求成功
     *
     * @param jsonBean
     */
    void onFinish(JsonBean jsonBean);

    /**
     * 请求出错
     *
     * @param errorBean
     */
    void onError(ErrorBean errorBean);
}
