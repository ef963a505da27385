/*
 * Wraps one SSID string. post builds a new instance, sets the SSID and hands it to the default
 * EventBus in one call.
 */
package com.example.DDlibs.smarthhomedemo.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 摄像机回复已连上的 Wi-Fi 名称。
 */
public class Video5GWifiBus {

    private String ssid;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * There is no check on the argument, so a null or empty SSID is posted unchanged.
     */
    public static void post(String ssid) {
        Video5GWifiBus bus = new Video5GWifiBus();
        bus.setSsid(ssid);
        EventBus.getDefault().post(bus);
    }
}
