/*
 * Event carrying the id of the deleted scene, which is set after construction.
 */
package com.example.DDlibs.smarthhomedemo.bean;

/**
 * 场景已删除的通知。
 */
public class DeleteScene {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
