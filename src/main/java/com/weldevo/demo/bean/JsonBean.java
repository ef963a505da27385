/*
 * Immutable holder for a response body handed to onFinish.
 */
package com.weldevo.demo.bean;

/**
 * 接口应答的原始 JSON 文本。
 */
public class JsonBean {

    private final String json;

    public JsonBean(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
