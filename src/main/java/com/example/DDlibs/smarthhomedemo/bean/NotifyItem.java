/*
 * Holds a single String taken in the constructor; the setter can replace it later.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class NotifyItem {

    private String strDID;

    public NotifyItem(String strDID) {
        this.strDID = strDID;
    }

    public String getStrDID() {
        return strDID;
    }

    public void setStrDID(String strDID) {
        this.strDID = strDID;
    }
}
