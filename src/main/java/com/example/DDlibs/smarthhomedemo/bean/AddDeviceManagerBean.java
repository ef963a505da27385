/*
 * Immutable pair of an add-device type id and its display name, both fixed in the constructor.
 */
package com.example.DDlibs.smarthhomedemo.bean;

/**
 * 添加设备页的一格：类型 id 与显示名称。
 */
public class AddDeviceManagerBean {

    private final int id;
    private final String deviceName;

    public AddDeviceManagerBean(int id, String deviceName) {
        this.id = id;
        this.deviceName = deviceName;
    }

    public int getId() {
        return id;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
