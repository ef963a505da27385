/*
 * Event announcing that a child device under a gateway was added or changed, published on the
 * default EventBus. Each static helper builds a fresh instance and posts it at once: post carries
 * only the device uid, postName only the name, postAll both.
 */
package com.example.DDlibs.smarthhomedemo.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：网关下设备状态的更改
 **/

public class AddOrModifyChildDeviceBus extends BaseEvent {


    private String device_uid;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDevice_uid() {
        return device_uid;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    /**
     * The name stays null here, so subscribers can tell a uid-only event from a name-only one by
     * checking for null.
     */
    public static void post(String device_uid) {
        AddOrModifyChildDeviceBus bus = new AddOrModifyChildDeviceBus();
        bus.setDevice_uid(device_uid);
        EventBus.getDefault().post(bus);

    }

    public static void postName(String name) {
        AddOrModifyChildDeviceBus bus = new AddOrModifyChildDeviceBus();
        bus.setName(name);
        EventBus.getDefault().post(bus);

    }

    public static void postAll(String device_uid, String name) {
        AddOrModifyChildDeviceBus bus = new AddOrModifyChildDeviceBus();
        bus.setDevice_uid(device_uid);
        bus.setName(name);
        EventBus.getDefault().post(bus);

    }
}
