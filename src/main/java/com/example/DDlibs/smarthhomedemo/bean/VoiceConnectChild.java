/*
 * Name and state strings for one connection slot of the voice controller; state is text, not a
 * numeric code.
 */
package com.example.DDlibs.smarthhomedemo.bean;

/**
 * 声音控制器的一个子设备连接位：名称与状态。
 */
public class VoiceConnectChild {

    private String name;
    private String state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
