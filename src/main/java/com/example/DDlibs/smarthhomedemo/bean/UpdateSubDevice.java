/*
 * Event sent after a 485 sub device is updated, carrying its id, new name and extension string.
 * All fields are set through setters and default to 0 or null.
 */
package com.example.DDlibs.smarthhomedemo.bean;

/**
 * 485 子设备修改成功的通知。
 */
public class UpdateSubDevice {

    private int id;
    private String deviceName;
    private String extension;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
