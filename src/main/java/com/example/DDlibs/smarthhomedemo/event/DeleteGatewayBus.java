/*
 * Event naming a deleted gateway; post wraps the uid in a new instance and publishes it on the
 * default EventBus.
 */
package com.example.DDlibs.smarthhomedemo.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：网关删除
 */
public class DeleteGatewayBus extends BaseEvent {


    private String gateway_uid;

    public String getGateway_uid() {
        return gateway_uid;
    }

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }

    public static void post(String gatewayUid) {
        DeleteGatewayBus bus = new DeleteGatewayBus();
        bus.setGateway_uid(gatewayUid);
        EventBus.getDefault().post(bus);
    }
}
