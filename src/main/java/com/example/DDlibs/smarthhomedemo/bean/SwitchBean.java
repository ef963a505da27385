/*
 * Mutable display data for one switch channel: name, icon, place and controlled object, all filled
 * through setters.
 */
package com.example.DDlibs.smarthhomedemo.bean;

/**
 * 开关的一路：显示名、图标、所在位置与受控对象名称。
 */
public class SwitchBean {

    private String name;
    /**
     * Stored as an int, 0 until it is set.
     */
    private int icon;
    private String placeName;
    private String deviceName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
