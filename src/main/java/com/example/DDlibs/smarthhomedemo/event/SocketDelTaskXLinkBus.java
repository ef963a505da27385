/*
 * Event carrying a gateway id and a device id. The static post helper builds, fills and publishes
 * it on the default EventBus in one step.
 */
package com.example.DDlibs.smarthhomedemo.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 网关回复插座的定时/延时任务已删除。
 */
public class SocketDelTaskXLinkBus extends BaseEvent {

    private String gateway_id;
    private String device_id;

    public String getGateway_id() {
        return gateway_id;
    }

    public void setGateway_id(String gateway_id) {
        this.gateway_id = gateway_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    /**
     * Creates a fresh instance on every call, so each post delivers its own object. Any state
     * inherited from BaseEvent is left as its constructor sets it.
     */
    public static void post(String gateway_id, String device_id) {
        SocketDelTaskXLinkBus bus = new SocketDelTaskXLinkBus();
        bus.setGateway_id(gateway_id);
        bus.setDevice_id(device_id);
        EventBus.getDefault().post(bus);
    }
}
