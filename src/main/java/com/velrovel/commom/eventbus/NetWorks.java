/*
 * Holds one network string, given at construction and replaceable later through the setter.
 */
package com.velrovel.commom.eventbus;

public class NetWorks {
    private String netWork;

    public NetWorks(String netWork) {
        this.netWork = netWork;
    }

    public void setNetWork(String netWork) {
        this.netWork = netWork;
    }

    public String getNetWork() {
        return netWork;
    }
}
