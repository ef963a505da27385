/*
 * One sub device under the 485 breaker, with its ids and name. sub_extension stays a raw JSON
 * string and is parsed into Interrupt only where it is shown, as Device485Adapter does on each
 * bind.
 */
package com.example.DDlibs.smarthhomedemo.bean;

/**
 * 485 断路器下的一个子设备；sub_extension 为其参数与读数的 JSON（Interrupt）。
 */
public class InterruptChild {

    private int id;
    private int device_id;
    private int sub_id;
    private String sub_name;
    /**
     * May be null; Device485Adapter then shows an empty readings line.
     */
    private String sub_extension;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public int getSub_id() {
        return sub_id;
    }

    public void setSub_id(int sub_id) {
        this.sub_id = sub_id;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public String getSub_extension() {
        return sub_extension;
    }

    public void setSub_extension(String sub_extension) {
        this.sub_extension = sub_extension;
    }
}
