/*
 * Holds a device uid and an int connection status code; it has no posting helper.
 */
package com.example.DDlibs.smarthhomedemo.event;

public class ConnectStatusBus {
    private String device_uid;
    private int status;//1:在线

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public String getDevice_uid() {
        return device_uid;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only status 1 counts as online; 0, the default, or any other code such as 2 returns false.
     */
    public boolean isStatus() {
        if (status == 1) {
            return true;
        }
        return false;
    }
}
