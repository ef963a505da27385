/*
 * Holds a gateway's name, uid, access_pwd and status, along with a device uid, a master value and
 * a state value. The constructor sets the first four and starts state at -1. device_uid and master
 * are left for the setters, so they read null and 0 until they are set. There is no no-argument
 * constructor.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.io.Serializable;

public class ScentLinkageBean implements Serializable {
    private String gateway_name;
    private String gateway_uid;
    private String access_pwd;
    private String dstatus;

    private String device_uid;

    /**
     * Accessors for master appear above the field declaration; Java allows this, since field order
     * does not affect access from methods.
     */
    public int getMaster() {
        return master;
    }

    public void setMaster(int master) {
        this.master = master;
    }

    /**
     * Not set by the constructor, so it reads 0 until setMaster is called.
     */
    private int master;
    /**
     * 状态，初始为 -1
     */
    private int state;

    /**
     * Assigns the four given values as they are, with no null checks, and sets state to -1.
     * Callers can therefore tell a state that was never set apart from one explicitly set to 0.
     */
    public ScentLinkageBean(String gateway_name, String gateway_uid, String access_pwd,String dstatus) {
        this.gateway_name = gateway_name;
        this.gateway_uid = gateway_uid;
        this.access_pwd = access_pwd;
        this.dstatus = dstatus;
        // Explicit assignment is needed here, because an int field would otherwise start at 0.
        state = -1;
    }
    public String getDstatus() {
        return dstatus;
    }

    public void setDstatus(String dstatus) {
        this.dstatus = dstatus;
    }

    public String getDevice_uid() {
        return device_uid;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getGateway_name() {
        return gateway_name;
    }

    public void setGateway_name(String gateway_name) {
        this.gateway_name = gateway_name;
    }

    public String getGateway_uid() {
        return gateway_uid;
    }

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }

    public String getAccess_pwd() {
        return access_pwd;
    }

    public void setAccess_pwd(String access_pwd) {
        this.access_pwd = access_pwd;
    }
}
