/*
 * Firmware version check result filled through setters. Both versions are kept as the strings
 * received, and flag is an int code.
 */
package com.example.DDlibs.smarthhomedemo.bean;

/**
 * 设备固件版本检查的返回：flag 表示是否有新版本，curVer 当前版本，newVer 新版本。
 */
public class DeviceVersionBean {

    /**
     * Reads 0 until it is set.
     */
    private int flag;
    private String curVer;
    private String newVer;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getCurVer() {
        return curVer;
    }

    public void setCurVer(String curVer) {
        this.curVer = curVer;
    }

    public String getNewVer() {
        return newVer;
    }

    public void setNewVer(String newVer) {
        this.newVer = newVer;
    }
}
