/*
 * Carries a single gateway uid; it has no posting helper and does not extend BaseEvent.
 */
package com.example.DDlibs.smarthhomedemo.event;

public class HelloXLinkBus {
    private String gateway_uid;

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }

    public String getGateway_uid() {
        return gateway_uid;
    }
}
