/*
 * Holds ten fields, including two long timestamps and a device_id, behind plain accessors. No
 * method links or bounds the values, so any int can be stored in each numeric field and every
 * field starts at 0 or null.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class ColorLempBean {

    private int d0;
    /**
     * d1 is the only String among the d-prefixed fields; the others are ints that default to 0.
     */
    private String d1;
    private int d4_r;
    private int d3_w;
    private int d6_b;
    private int d5_g;
    /**
     * create_time and up_time are independent longs, and setting one never changes the other.
     */
    private long create_time;
    private long up_time;
    private int d2_c;
    private int device_id;

    public int getD0() {
        return d0;
    }

    public void setD0(int d0) {
        this.d0 = d0;
    }

    public String getD1() {
        return d1;
    }

    public void setD1(String d1) {
        this.d1 = d1;
    }

    public int getD4_r() {
        return d4_r;
    }

    public void setD4_r(int d4_r) {
        this.d4_r = d4_r;
    }

    public int getD3_w() {
        return d3_w;
    }

    public void setD3_w(int d3_w) {
        this.d3_w = d3_w;
    }

    public int getD6_b() {
        return d6_b;
    }

    public void setD6_b(int d6_b) {
        this.d6_b = d6_b;
    }

    public int getD5_g() {
        return d5_g;
    }

    public void setD5_g(int d5_g) {
        this.d5_g = d5_g;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUp_time() {
        return up_time;
    }

    public void setUp_time(long up_time) {
        this.up_time = up_time;
    }

    public int getD2_c() {
        return d2_c;
    }

    public void setD2_c(int d2_c) {
        this.d2_c = d2_c;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }
}
