/*
 * Serializable record of a bound third-party device, so it can be passed between screens. Every
 * field except id is a string kept as received.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.io.Serializable;

/**
 * 绑定的第三方设备；gateways 为关联网关 uid，以 "|" 分隔。
 */
public class ThirdDevice implements Serializable {

    private int id;
    private String device_id;
    private String name;
    private String location;
    private String type;
    private String icon;
    /**
     * Several gateway uids in one string, for example "uidA|uidB". String.split takes a regex, so
     * the bar must be escaped as "\\|" when splitting.
     */
    private String gateways;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGateways() {
        return gateways;
    }

    public void setGateways(String gateways) {
        this.gateways = gateways;
    }
}
