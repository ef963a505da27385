/*
 * Wraps one pass-through string from a device; the value is fixed at construction.
 */
package com.velrovel.commom.bean;

/**
 * 设备透传回来的 "FD..." 数据
 */
public class PStringAction {
    private String action;

    public PStringAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
