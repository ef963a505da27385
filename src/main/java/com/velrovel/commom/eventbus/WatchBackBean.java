/*
 * Holder for a single string, set and read through plain accessors.
 */
package com.velrovel.commom.eventbus;

public class WatchBackBean {
    private String pString;

    public void setpString(String pString) {
        this.pString = pString;
    }

    public String getpString() {
        return pString;
    }
}
