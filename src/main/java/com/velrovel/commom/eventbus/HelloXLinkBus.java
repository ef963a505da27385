/*
 * Event payload carrying a single gateway uid through a plain getter and setter.
 */
package com.velrovel.commom.eventbus;

public class HelloXLinkBus {
    private String gateway_uid;

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }

    public String getGateway_uid() {
        return gateway_uid;
    }
}
