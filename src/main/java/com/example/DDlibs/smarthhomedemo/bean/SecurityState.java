package com.example.DDlibs.smarthhomedemo.bean;

/**
 * 安防设备的布防状态：设备 id 与 open（1 布防 0 撤防）。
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
