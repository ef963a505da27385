/*
 * Pairs an int thirdId with a gateways String; the only constructor requires both, and setters can
 * replace either later.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class ThirdDeviceModify {

    public ThirdDeviceModify(int thirdId, String gateways) {
        this.thirdId = thirdId;
        this.gateways = gateways;
    }

    /**
     * Declaring these after the constructor has no effect on initialization order.
     */
    private int thirdId;
    private String gateways;

    public int getThirdId() {
        return thirdId;
    }

    public void setThirdId(int thirdId) {
        this.thirdId = thirdId;
    }

    public String getGateways() {
        return gateways;
    }

    public void setGateways(String gateways) {
        this.gateways = gateways;
    }
}
