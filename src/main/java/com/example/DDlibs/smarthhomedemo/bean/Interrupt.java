/*
 * Mutable holder for one device's settings and readings, with plain accessors and a toString that
 * prints every field. state starts at -1 and baud at 9600, while all other numbers start at 0. It
 * carries the same baud, maxV, minV, maxA, minA and auto fields as Add485Info, but no conversion
 * between the two exists here.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class Interrupt {
    private int deviceUid;
    private int currentId;// 485工作ID
    private int auto;// 自动模式
    /**
     * state starts at -1 rather than 0, so code that tests for 0 treats a fresh object as
     * different from one whose state was set to 0.
     */
    private int state = -1;// 状态
    /**
     * baud defaults to 9600, while the no-argument Add485Info constructor leaves its baud at 0.
     */
    private int baud = 9600;// 波特率

    private int maxV;

    private int minV;
    private int maxA;
    private int minA;

    /**
     * voltage, leakage, status, electricity and power are independent ints. Nothing here compares
     * them with maxV, minV, maxA or minA.
     */
    private int voltage;
    private int leakage;
    private int status;
    private int electricity;
    private int power;
    /**
     * kwh is the only long among the readings; all the others are ints.
     */
    private long kwh;

    public int getAuto() {
        return auto;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    public int getDeviceUid() {
        return deviceUid;
    }

    public void setDeviceUid(int deviceUid) {
        this.deviceUid = deviceUid;
    }

    public int getCurrentId() {
        return currentId;
    }

    public void setCurrentId(int currentId) {
        this.currentId = currentId;
    }

    public int getBaud() {
        return baud;
    }

    public void setBaud(int baud) {
        this.baud = baud;
    }

    public int getMaxV() {
        return maxV;
    }

    public void setMaxV(int maxV) {
        this.maxV = maxV;
    }

    public int getMinV() {
        return minV;
    }

    public void setMinV(int minV) {
        this.minV = minV;
    }

    public int getMaxA() {
        return maxA;
    }

    public void setMaxA(int maxA) {
        this.maxA = maxA;
    }

    public int getMinA() {
        return minA;
    }

    public void setMinA(int minA) {
        this.minA = minA;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public int getLeakage() {
        return leakage;
    }

    public void setLeakage(int leakage) {
        this.leakage = leakage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public long getKwh() {
        return kwh;
    }

    public void setKwh(long kwh) {
        this.kwh = kwh;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Lists all fifteen fields in declaration order. A newly added field appears in this
        // string only if it is also added here.
        return "Interrupt{" +
                "deviceUid=" + deviceUid +
                ", currentId=" + currentId +
                ", auto=" + auto +
                ", state=" + state +
                ", baud=" + baud +
                ", maxV=" + maxV +
                ", minV=" + minV +
                ", maxA=" + maxA +
                ", minA=" + minA +
                ", voltage=" + voltage +
                ", leakage=" + leakage +
                ", status=" + status +
                ", electricity=" + electricity +
                ", power=" + power +
                ", kwh=" + kwh +
                '}';
    }
}
