/*
 * Single-method contract: each gateway handler reacts to an action string.
 */
package com.calmeVik.gateway;

/**
 * 网关处理接口
 */
public interface BaseGateWay {
    void dealAction(String action);
}
