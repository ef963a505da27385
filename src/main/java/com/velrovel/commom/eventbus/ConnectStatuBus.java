/*
 * Event payload pairing a device uid with an int status; plain getters and setters, with no checks
 * on either value.
 */
package com.velrovel.commom.eventbus;

public class ConnectStatuBus {
    private String device_uid;
    private int statu;

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public String getDevice_uid() {
        return device_uid;
    }

    public int getStatu() {
        return statu;
    }
}
