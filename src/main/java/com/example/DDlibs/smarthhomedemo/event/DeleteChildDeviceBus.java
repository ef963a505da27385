/*
 * Event asking subscribers to remove one device from a gateway, identified by a gateway uid and a
 * device uid and posted on the default EventBus.
 */
package com.example.DDlibs.smarthhomedemo.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：删除网关下的设备
 */
public class DeleteChildDeviceBus extends BaseEvent {

    private String gateway_uid;

    private String device_uid;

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

    /**
     * Both ids are set on a fresh instance before it is posted, so events from this helper carry
     * the pair together.
     */
    public static void post(String gateway_uid, String device_uid) {
        DeleteChildDeviceBus bus = new DeleteChildDeviceBus();
        bus.setGateway_uid(gateway_uid);
        bus.setDevice_uid(device_uid);
        EventBus.getDefault().post(bus);
    }

}
