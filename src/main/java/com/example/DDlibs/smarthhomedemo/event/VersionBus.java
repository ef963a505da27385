/*
 * Event reporting a gateway's versions: h_version and g_version as Strings, plus an int edition.
 * post publishes the caller's filled-in instance as is.
 */
package com.example.DDlibs.smarthhomedemo.event;

import org.greenrobot.eventbus.EventBus;

public class VersionBus extends BaseEvent{
    private String gateway_uid;
    private String h_version;
    private String g_version;
    /**
     * Int whose meaning is not defined here; it defaults to 0 when unset, which subscribers cannot
     * tell apart from an explicit 0.
     */
    private int edition;

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }

    public String getGateway_uid() {
        return gateway_uid;
    }

    public void setH_version(String h_version) {
        this.h_version = h_version;
    }

    public void setG_version(String g_version) {
        this.g_version = g_version;
    }

    public void setEdition(int edition) {
        this.edition = edition;
    }

    public String getH_version() {
        return h_version;
    }

    public String getG_version() {
        return g_version;
    }

    public int getEdition() {
        return edition;
    }

    public static void post(VersionBus bus) {

        EventBus.getDefault().post(bus);

    }
}
