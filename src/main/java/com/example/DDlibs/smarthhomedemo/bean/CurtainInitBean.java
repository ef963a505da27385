/*
 * Mutable step in the curtain calibration list. state holds one of the BEAN_ constants and starts
 * at BEAN_WORKINIT because an unset int is 0.
 */
package com.example.DDlibs.smarthhomedemo.bean;

/**
 * 窗帘校准的一个步骤：步骤文字与状态（未开始/进行中/成功/失败）。
 */
public class CurtainInitBean {

    public static final int BEAN_WORKINIT = 0;
    public static final int BEAN_WORKING = 1;
    public static final int BEAN_WORKSUCCRSED = 2;
    public static final int BEAN_WORKFAILED = 3;

    /**
     * Not checked against the constants, so any int can be stored.
     */
    private int state;
    private String action;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
