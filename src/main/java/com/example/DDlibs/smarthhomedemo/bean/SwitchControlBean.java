/*
 * Holds only the name of an object that a switch can control; it is null until set.
 */
package com.example.DDlibs.smarthhomedemo.bean;

/**
 * 开关可选的受控对象。
 */
public class SwitchControlBean {

    private String device_name;

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }
}
