/*
 * Holds one message record: device and gateway identifiers, a type code, a status, the message
 * text, a viewed flag and timestamps. Every accessor passes its field through unchanged. The class
 * implements Serializable but declares no serialVersionUID, so the JVM derives one from the class
 * shape. Adding, removing or retyping a field changes that value, and objects serialized before
 * the change will then fail to deserialize.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
    /**
     * Plain int with no range check; it reads 0 until it is set.
     */
    private int already_view;
    private int del_flag;
    /**
     * Holds a creation time as a String, separate from the long created_time; neither value is
     * derived from the other.
     */
    private String da_created_time;
    private String gateway_uid;
    private String device_uid;
    private long created_time;
    private int vender_type;
    private int type_code;
    private int device_id;
    /**
     * Kept as a free-form String; nothing here checks it against a set of allowed values.
     */
    private String status;
    private int id;
    private String device_name;
    /**
     * Message text is stored exactly as given, and it may be null.
     */
    private String msg_content;
    private int gateway_id;
    private long up_time;
    private String creator_id;

    public int getAlready_view() {
        return already_view;
    }

    public void setAlready_view(int already_view) {
        this.already_view = already_view;
    }

    public int getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(int del_flag) {
        this.del_flag = del_flag;
    }

    public String getDa_created_time() {
        return da_created_time;
    }

    public void setDa_created_time(String da_created_time) {
        this.da_created_time = da_created_time;
    }

    public String getGateway_uid() {
        return gateway_uid;
    }

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }

    public String getDevice_uid() {
        return device_uid;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public int getVender_type() {
        return vender_type;
    }

    public void setVender_type(int vender_type) {
        this.vender_type = vender_type;
    }

    public int getType_code() {
        return type_code;
    }

    public void setType_code(int type_code) {
        this.type_code = type_code;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public int getGateway_id() {
        return gateway_id;
    }

    public void setGateway_id(int gateway_id) {
        this.gateway_id = gateway_id;
    }

    public long getUp_time() {
        return up_time;
    }

    public void setUp_time(long up_time) {
        this.up_time = up_time;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }
}
