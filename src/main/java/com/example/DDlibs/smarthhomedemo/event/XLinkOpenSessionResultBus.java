/*
 * Same shape as XLinkOpenFileResultBus but a distinct class, so a subscriber to either type does
 * not receive the other.
 */
package com.example.DDlibs.smarthhomedemo.event;

import org.greenrobot.eventbus.EventBus;

public class XLinkOpenSessionResultBus extends BaseEvent {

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
     * Builds a new instance from both arguments on every call and posts it at once on the default
     * EventBus.
     */
    public static void postEvent(int resType, boolean status) {
        XLinkOpenSessionResultBus bus = new XLinkOpenSessionResultBus();
        bus.setResType(resType);
        bus.setStatus(status);
        EventBus.getDefault().post(bus);
    }
}
