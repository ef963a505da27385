/*
 * Holds the id of a device found on the local network, with a plain getter and setter.
 */
package com.velrovel.commom.bean;

/**
 * 局域网搜索到的设备
 */
public class DeviceListBean {
    private String device_id;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
