/*
 * Event reporting whether a child device under a gateway is online, published on the default
 * EventBus by post. Unlike several events here, it does not extend BaseEvent.
 */
package com.example.DDlibs.smarthhomedemo.event;

import org.greenrobot.eventbus.EventBus;

public class ChildDeviceStatusBus {




    private String gateway_uid;

    public String getGateway_uid() {
        return gateway_uid;
    }

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }

    private String device_uid;

    public String getDevice_uid() {
        return device_uid;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    private boolean isOnline;

    /**
     * Builds a new event on each call; the order of the setters does not matter, since all three
     * fields are set before posting.
     */
    public static void post(String gateway_uid, String device_uid, boolean isOnline) {
        ChildDeviceStatusBus deviceStatusBus = new ChildDeviceStatusBus();

        deviceStatusBus.setOnline(isOnline);
        deviceStatusBus.setDevice_uid(device_uid);
        deviceStatusBus.setGateway_uid(gateway_uid);
        EventBus.getDefault().post(deviceStatusBus);

    }
}
