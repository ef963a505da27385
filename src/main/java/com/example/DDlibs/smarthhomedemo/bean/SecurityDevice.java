/*
 * Persistent record of one security device, mapped by the xUtils database annotations onto the
 * table SecurityDevice with one column per field. Every field is private and reached only through
 * getter and setter pairs that store or return the value unchanged, with no checks, so nulls and
 * any int are accepted. Because the class is Serializable, whole instances can also be written
 * with Java serialization. A field added later needs its own @Column annotation to be stored in
 * the table.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The table name is fixed here rather than taken from the class name, so renaming the class keeps
 * the same table, while changing this string points reads and writes at a different table.
 */
@Table(name = "SecurityDevice")
public class SecurityDevice implements Serializable {
    /**
     * isId marks device_id as the table's primary key, so two instances with the same device_id
     * refer to the same row when saved or looked up by id.
     */
    @Column(name = "device_id", isId = true)
    private int device_id;
    @Column(name = "creator_id")
    private String creator_id;
    @Column(name = "openid")
    private String openid;
    @Column(name = "gateway_uid")
    private String gateway_uid;
    @Column(name = "dstatus")
    private String dstatus;
    @Column(name = "gateway_id")
    private int gateway_id;
    @Column(name = "master")
    private int master;
    @Column(name = "access_pwd")
    private String access_pwd;
    @Column(name = "device_name")
    private String device_name;
    @Column(name = "gtype_code")
    private int gtype_code;
    @Column(name = "dtype_code")
    private int dtype_code;
    @Column(name = "extra")
    private String extra;
    @Column(name = "device_uid")
    private String device_uid;
    @Column(name = "product_capability")
    private int product_capability;
    @Column(name = "zone")
    private String zone;
    @Column(name = "gstatus")
    private String gstatus;
    @Column(name = "product_id")
    private int product_id;
    @Column(name = "tag")
    private String tag;
    @Column(name = "vender_type")
    private int vender_type;
    @Column(name = "guard_show")
    private int guard_show;
    /**
     * Stored as a boolean column named writeAble and read through two accessors, isWriteAble and
     * getWriteAble, which return the same value.
     */
    @Column(name = "writeAble")
    private boolean writeAble;
    @Column(name = "open")
    private int open;
    @Column(name = "gateway_name")
    private String gateway_name;

    /**
     * Gives the same result as getWriteAble; both read the one writeAble field, so callers may use
     * either naming style.
     */
    public boolean isWriteAble() {
        return writeAble;
    }

    /**
     * No check is made that the id is unique or positive; the value goes straight into the primary
     * key field.
     */
    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public int getDevice_id() {
        return this.device_id;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return this.openid;
    }

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }

    public String getGateway_uid() {
        return this.gateway_uid;
    }

    public void setDstatus(String dstatus) {
        this.dstatus = dstatus;
    }

    public String getDstatus() {
        return this.dstatus;
    }

    public void setGateway_id(int gateway_id) {
        this.gateway_id = gateway_id;
    }

    public int getGateway_id() {
        return this.gateway_id;
    }

    public void setMaster(int master) {
        this.master = master;
    }

    public int getMaster() {
        return this.master;
    }

    public void setAccess_pwd(String access_pwd) {
        this.access_pwd = access_pwd;
    }

    public String getAccess_pwd() {
        return this.access_pwd;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_name() {
        return this.device_name;
    }

    public void setGtype_code(int gtype_code) {
        this.gtype_code = gtype_code;
    }

    public int getGtype_code() {
        return this.gtype_code;
    }

    public void setDtype_code(int dtype_code) {
        this.dtype_code = dtype_code;
    }

    public int getDtype_code() {
        return this.dtype_code;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public String getDevice_uid() {
        return this.device_uid;
    }

    public void setProduct_capability(int product_capability) {
        this.product_capability = product_capability;
    }

    public int getProduct_capability() {
        return this.product_capability;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getZone() {
        return this.zone;
    }

    public void setGstatus(String gstatus) {
        this.gstatus = gstatus;
    }

    public String getGstatus() {
        return this.gstatus;
    }

    public void setVender_type(int vender_type) {
        this.vender_type = vender_type;
    }

    public int getVender_type() {
        return this.vender_type;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getProduct_id() {
        return this.product_id;
    }

    public void setGuard_show(int guard_show) {
        this.guard_show = guard_show;
    }

    public int getGuard_show() {
        return this.guard_show;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getCreator_id() {
        return this.creator_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * Sets the single flag behind both isWriteAble and getWriteAble.
     */
    public void setWriteAble(boolean writeAble) {
        this.writeAble = writeAble;
    }

    public boolean getWriteAble() {
        return this.writeAble;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public int getOpen() {
        return this.open;
    }

    public void setGateway_name(String gateway_name) {
        this.gateway_name = gateway_name;
    }

    public String getGateway_name() {
        return this.gateway_name;
    }
}
