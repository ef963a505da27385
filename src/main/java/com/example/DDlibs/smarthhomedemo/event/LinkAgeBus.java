/*
 * Mutable event holding a gateway uid, a device uid and an integer status, which the static post
 * helper publishes on EventBus's default instance.
 */
package com.example.DDlibs.smarthhomedemo.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 门锁与摄像机联动结果（数组形式的回复）。
 */
public class LinkAgeBus {

    private String gateway_uid;
    private String device_uid;
    private int status;

    public String getGateway_uid() {
        return gateway_uid;
    }

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }

    public String getDevice_uid() {
        return device_uid;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Posts the given instance unchanged, so its fields must be set before the call, and
     * subscribers receive that same object.
     */
    public static void post(LinkAgeBus bus) {
        EventBus.getDefault().post(bus);
    }
}
