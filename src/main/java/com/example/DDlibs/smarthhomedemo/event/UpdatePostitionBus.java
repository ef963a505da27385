/*
 * Wraps one zone string. postZone builds a new instance on each call and posts it on the default
 * EventBus.
 */
package com.example.DDlibs.smarthhomedemo.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备所在区域已修改的通知。
 */
public class UpdatePostitionBus {

    private String zone;

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * The zone is not checked, so a null value is stored and posted as is.
     */
    public static void postZone(String zone) {
        UpdatePostitionBus bus = new UpdatePostitionBus();
        bus.setZone(zone);
        EventBus.getDefault().post(bus);
    }
}
