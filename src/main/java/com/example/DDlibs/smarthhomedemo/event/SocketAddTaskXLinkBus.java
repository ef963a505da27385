/*
 * Event carrying a gateway id, a device id and a para string, published on the default EventBus by
 * post.
 */
package com.example.DDlibs.smarthhomedemo.event;

import org.greenrobot.eventbus.EventBus;

public class SocketAddTaskXLinkBus extends BaseEvent {

    private String gateway_id;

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

    public String getPara() {
        return para;
    }

    public void setPara(String para) {
        this.para = para;
    }

    private String device_id;
    private String para;

    /**
     * All three values go onto one new instance before posting; para is passed through as an
     * opaque string, with no parsing or checks.
     */
    public static void post(String gateway_id, String device_id, String para) {
        SocketAddTaskXLinkBus bus = new SocketAddTaskXLinkBus();
        bus.setGateway_id(gateway_id);
        bus.setDevice_id(device_id);
        bus.setPara(para);
        EventBus.getDefault().post(bus);

    }
}
