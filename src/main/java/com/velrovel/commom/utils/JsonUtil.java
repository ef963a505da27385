/*
 * Parses JSON with fastjson into the given class, then casts the result to T without a type check.
 */
package com.velrovel.commom.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON 转 Java 对象
 */
public class JsonUtil<T> {

    @SuppressWarnings("unchecked")
    public T jsonToJavaBean(String json, Class<?> clazz) {
        return (T) JSON.parseObject(json, clazz);
    }
}
