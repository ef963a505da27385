/*
 * Event pairing an int resType with a boolean status, published by postEvent on the default
 * EventBus.
 */
package com.example.DDlibs.smarthhomedemo.event;

import org.greenrobot.eventbus.EventBus;

public class XLinkOpenFileResultBus extends BaseEvent {

    private int resType;

    private boolean status;

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Builds a new instance from both arguments on every call, so no instance is reused between
     * posts.
     */
    public static void postEvent(int resType, boolean status) {
        XLinkOpenFileResultBus bus = new XLinkOpenFileResultBus();
        bus.setResType(resType);
        bus.setStatus(status);
        EventBus.getDefault().post(bus);
    }
}
