/*
 * Event holding one gateway uid; post builds an instance with the given uid and publishes it on
 * the default EventBus.
 */
package com.example.DDlibs.smarthhomedemo.event;

import org.greenrobot.eventbus.EventBus;

public class AddOrModifyGatewayBus extends BaseEvent {
    private String gateway_uid;

    public String getGateway_uid() {
        return gateway_uid;
    }

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }

    public static void post(String uid) {
        AddOrModifyGatewayBus bus = new AddOrModifyGatewayBus();
        bus.setGateway_uid(uid);
        EventBus.getDefault().post(bus);

    }
}
