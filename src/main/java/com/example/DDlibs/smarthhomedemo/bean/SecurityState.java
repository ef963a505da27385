/*
 * Id and arm state pair for a security device. The no-argument constructor leaves both at 0, and 0
 * for open means armed.
 */
package com.example.DDlibs.smarthhomedemo.bean;

/**
 * 安防设备的布防状态：设备 id 与 open（0 布防 1 撤防：布防的设备报警才弹出，见 MainDevicesFragment）。
 */
public class SecurityState {

    private int id;
    private int open;

    public SecurityState() {
    }

    public SecurityState(int id, int open) {
        this.id = id;
        this.open = open;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }
}
