/*
 * Carries a gateway's network settings: uid, IP address, netmask, router IP, DNS, MAC and a DHCP
 * flag. Every value is a String except if_dhcp. There is no posting helper, so a sender fills the
 * fields one by one, and any field left unset arrives as null.
 */
package com.example.DDlibs.smarthhomedemo.event;

public class IPBus extends BaseEvent {
    private String netmask;

    public String getNetmask() {
        return netmask;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    private String dns;

    public String getDns() {
        return dns;
    }

    public void setIf_dhcp(int if_dhcp) {
        this.if_dhcp = if_dhcp;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public int getIf_dhcp() {
        return if_dhcp;
    }

    private String gateway_uid;

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }

    public String getGateway_uid() {
        return gateway_uid;
    }

    /**
     * Int flag whose codes are not defined here; it defaults to 0 when unset.
     */
    private int if_dhcp;
    private String router_ip;
    private String mac;
    private String ip;

    public void setRouter_ip(String router_ip) {
        this.router_ip = router_ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getRouter_ip() {
        return router_ip;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }
}
