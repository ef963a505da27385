/*
 * Four string fields with uppercase names, each exposed through a getter and setter that store and
 * return the value unchanged.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class CameraResult {
    /**
     * The accessor names follow the field casing: getACT, getID, getDT and getWiFi.
     */
    private String ACT;
    private String ID;
    private String DT;
    private String WiFi;
    public String getACT() { return ACT; }
    public void setACT(String act) { this.ACT = act; }
    public String getID() { return ID; }
    public void setID(String id) { this.ID = id; }
    public String getDT() { return DT; }
    public void setDT(String dT) { this.DT = dT; }
    public String getWiFi() { return WiFi; }
    public void setWiFi(String wiFi) { this.WiFi = wiFi; }
}
