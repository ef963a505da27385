/*
 * Holds one device record used when building scenes: gateway values such as uid, id, name, status,
 * type code and access_pwd, device values such as uid, id, name, status and type code, product
 * values, zone, extra strings and a tag. A nested list of ConnectDevice items is kept as well.
 * Every accessor passes its field through unchanged. The class defines no equals or hashCode, so
 * two instances holding identical values are still unequal under equals, and collections treat
 * them by reference. It implements Serializable but declares no serialVersionUID.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.io.Serializable;
import java.util.List;

public class SceneResultList implements Serializable{
    private String creator_id;
    /**
     * Null until setConnectDevice is called; the getter returns the stored list itself.
     */
    private List<ConnectDevice> connectDevice;
    private String openid;
    private String gateway_uid;
    /**
     * dstatus and gstatus are two separate Strings, and nothing here keeps one in step with the
     * other.
     */
    private String dstatus;
    private int gateway_id;
    private int master;
    /**
     * Stored as a plain String and returned unchanged by getAccess_pwd.
     */
    private String access_pwd;
    private String gateway_name;
    private String device_name;
    /**
     * gtype_code and dtype_code are separate ints, each with no range check.
     */
    private int gtype_code;
    /**
     * extensions and extra are two different String fields with no link between them.
     */
    private String extensions;
    private int dtype_code;
    private String device_uid;
    private int product_capability;
    private String zone;
    private String gstatus;
    private String extra;
    private int vender_type;
    private int device_id;
    private int product_id;
    private int guard_show;

    /**
     * Has no counterpart in the other beans shown; it stays null until setTag is called.
     */
    private String tag;
    /**
     * Accessors are ordered differently from the field declarations, so a field should be found by
     * name rather than by position.
     */
    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }
    public int getDevice_id() {
        return device_id;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
    public String getOpenid() {
        return openid;
    }

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }
    public String getGateway_uid() {
        return gateway_uid;
    }

    public void setDstatus(String dstatus) {
        this.dstatus = dstatus;
    }
    public String getDstatus() {
        return dstatus;
    }

    public void setGateway_id(int gateway_id) {
        this.gateway_id = gateway_id;
    }
    public int getGateway_id() {
        return gateway_id;
    }

    public void setMaster(int master) {
        this.master = master;
    }
    public int getMaster() {
        return master;
    }

    public void setAccess_pwd(String access_pwd) {
        this.access_pwd = access_pwd;
    }
    public String getAccess_pwd() {
        return access_pwd;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }
    public String getDevice_name() {
        return device_name;
    }

    public void setGtype_code(int gtype_code) {
        this.gtype_code = gtype_code;
    }
    public int getGtype_code() {
        return gtype_code;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }
    public String getExtensions() {
        return extensions;
    }

    public void setDtype_code(int dtype_code) {
        this.dtype_code = dtype_code;
    }
    public int getDtype_code() {
        return dtype_code;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }
    public String getDevice_uid() {
        return device_uid;
    }

    public void setProduct_capability(int product_capability) {
        this.product_capability = product_capability;
    }
    public int getProduct_capability() {
        return product_capability;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
    public String getZone() {
        return zone;
    }

    public void setGstatus(String gstatus) {
        this.gstatus = gstatus;
    }
    public String getGstatus() {
        return gstatus;
    }

    public void setVender_type(int vender_type) {
        this.vender_type = vender_type;
    }
    public int getVender_type() {
        return vender_type;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }
    public int getProduct_id() {
        return product_id;
    }

    public void setGuard_show(int guard_show) {
        this.guard_show = guard_show;
    }
    public int getGuard_show() {
        return guard_show;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }
    public String getCreator_id() {
        return creator_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
    public String getTag() {
        return tag;
    }

    public void setConnectDevice(List<ConnectDevice> connectDevice) {
        this.connectDevice = connectDevice;
    }
    public List<ConnectDevice> getConnectDevice() {
        return connectDevice;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
    public String getExtra() {
        return extra;
    }

    public void setGateway_name(String gateway_name) {
        this.gateway_name = gateway_name;
    }
    public String getGateway_name() {
        return gateway_name;
    }
}
