/*
 * Mutable id and name pair for one lamp preset, filled through setters.
 */
package com.example.DDlibs.smarthhomedemo.bean;

/**
 * 灯的一个预设（情景模式）。
 */
public class LempBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
