/*
 * Immutable holder for the failure text passed to a request's error callback.
 */
package com.weldevo.demo.bean;

/**
 * 接口请求失败的原因。
 */
public class ErrorBean {

    private final String errorMsg;

    public ErrorBean(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
