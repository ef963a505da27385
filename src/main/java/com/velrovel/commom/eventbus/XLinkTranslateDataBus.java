/*
 * Event payload for id, sign and door value strings, with static helpers that build an instance
 * and post it on the default EventBus to any registered subscriber.
 */
package com.velrovel.commom.eventbus;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class XLinkTranslateDataBus implements Serializable {
    private String id;
    private String sign;
    private String doorValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getDoorValue() {
        return doorValue;
    }

    public void setDoorValue(String doorValue) {
        this.doorValue = doorValue;
    }

    /**
     * Sets only id and sign; doorValue stays null in the posted event.
     */
    public static void post(String id, String sign) {
        XLinkTranslateDataBus bus = new XLinkTranslateDataBus();
        bus.setId(id);
        bus.setSign(sign);
        EventBus.getDefault().post(bus);
    }

    /**
     * Sets only doorValue and leaves id and sign null, so subscribers can tell the two forms apart
     * by which fields are set.
     */
    public static void post(String value) {
        XLinkTranslateDataBus bus = new XLinkTranslateDataBus();
        bus.setDoorValue(value);
        EventBus.getDefault().post(bus);
    }

    @Override
    public String toString() {
        return "XLinkTranslateDataBus{" +
                "id='" + id + '\'' +
                ", sign='" + sign + '\'' +
                ", doorValue='" + doorValue + '\'' +
                '}';
    }
}
