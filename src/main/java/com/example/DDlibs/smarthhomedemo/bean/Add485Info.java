/*
 * Holds six integer settings as a plain mutable value object, filled either through the full
 * constructor or field by field through setters. Nothing relates or checks the values, so a maxV
 * below minV or a zero baud is stored exactly as given.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class Add485Info {
    private int baud;
    private int maxV;
    private int minV;
    private int maxA;
    private int minA;
    private int auto;

    /**
     * Every setting stays at 0 with this constructor until a setter overwrites it.
     */
    public Add485Info() {
        super();
    }

    /**
     * Arguments are assigned by position, so two swapped int arguments at a call site still
     * compile and store the wrong values.
     */
    public Add485Info(int baud, int maxV, int minV, int maxA, int minA, int auto) {
        super();
        this.baud = baud;
        this.maxV = maxV;
        this.minV = minV;
        this.maxA = maxA;
        this.minA = minA;
        this.auto = auto;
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

    public int getAuto() {
        return auto;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }
}
