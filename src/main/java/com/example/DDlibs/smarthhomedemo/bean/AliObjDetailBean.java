/*
 * Mirrors a record of thirteen fields, each read and written through a plain getter and setter
 * pair. There is no validation, conversion or cross-field logic, so each field keeps Java's
 * default of 0 or null until its setter is called.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class AliObjDetailBean {

    private int payload_version;
    private String icon;
    private String device_type;
    private String device_id;
    /**
     * del_flag is a plain int; any value, including negatives, is accepted.
     */
    private int del_flag;
    /**
     * properties, extensions and actions are held as raw strings, so any structure inside them
     * must be parsed by the caller.
     */
    private String properties;
    private String extensions;
    private String creator_id;
    private String device_uid;
    /**
     * id is an int while device_id and device_uid are strings. The three are independent fields,
     * and setting one never updates the others.
     */
    private int id;
    private String device_name;
    /**
     * created_time is a long that stays 0 until set; no unit or conversion is applied here.
     */
    private long created_time;
    private String actions;

    public int getPayload_version() {
        return payload_version;
    }

    public void setPayload_version(int payload_version) {
        this.payload_version = payload_version;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(int del_flag) {
        this.del_flag = del_flag;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getExtensions() {
        return extensions;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getDevice_uid() {
        return device_uid;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public String getActions() {
        return actions;
    }

    public void setActions(String actions) {
        this.actions = actions;
    }
}
