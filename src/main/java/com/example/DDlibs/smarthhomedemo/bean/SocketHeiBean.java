/*
 * Holds two ints, enable and snr, each defaulting to 0 and stored and returned without checks.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class SocketHeiBean {

    private int enable;
    private int snr;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getSnr() {
        return snr;
    }

    public void setSnr(int snr) {
        this.snr = snr;
    }
}
