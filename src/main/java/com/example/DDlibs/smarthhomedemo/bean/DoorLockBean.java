/*
 * Holds fifteen fields of one record behind plain getters and setters, with no validation. It
 * implements Serializable so whole instances can pass through Java serialization. The same fields,
 * except number_type, also appear in DoorRecordBean, but the two classes share no type, so moving
 * data between them means copying field by field.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.io.Serializable;

public class DoorLockBean implements Serializable{

    private int id;
    private int device_id;
    private int attr_id;
    private int del_flag;
    private String attr_name;
    /**
     * type and number_type are separate ints, and nothing here constrains either one or relates
     * them.
     */
    private int type;
    private String creator_id;
    /**
     * up_time and created_time are longs, while the effective and invalid fields below are
     * strings. No parsing links the two groups.
     */
    private long up_time;
    private long created_time;
    private String ucode;
    /**
     * effective_time, invalid_time, effective_day and invalid_day are four independent strings.
     * Nothing checks that an effective value comes before its invalid counterpart.
     */
    private String effective_time;
    private String invalid_time;
    /**
     * number_type is the one field this class has that DoorRecordBean lacks.
     */
    private int number_type;
    private String invalid_day;
    private String effective_day;

    public String getInvalid_day() {
        return invalid_day;
    }

    public void setInvalid_day(String invalid_day) {
        this.invalid_day = invalid_day;
    }

    public String getEffective_day() {
        return effective_day;
    }

    public void setEffective_day(String effective_day) {
        this.effective_day = effective_day;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAttr_id() {
        return attr_id;
    }

    public void setAttr_id(int attr_id) {
        this.attr_id = attr_id;
    }

    public String getEffective_time() {
        return effective_time;
    }

    public void setEffective_time(String effective_time) {
        this.effective_time = effective_time;
    }

    public long getUp_time() {
        return up_time;
    }

    public void setUp_time(long up_time) {
        this.up_time = up_time;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public int getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(int del_flag) {
        this.del_flag = del_flag;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public String getInvalid_time() {
        return invalid_time;
    }

    public void setInvalid_time(String invalid_time) {
        this.invalid_time = invalid_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getUcode() {
        return ucode;
    }

    public void setUcode(String ucode) {
        this.ucode = ucode;
    }

    public int getNumber_type() {
        return number_type;
    }

    public void setNumber_type(int number_type) {
        this.number_type = number_type;
    }
}
