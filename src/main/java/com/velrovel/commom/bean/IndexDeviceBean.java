/*
 * Holds a versioned list of device records: the outer object keeps an int version and a list of
 * nested records, and each record is a flat set of String and int fields with a getter and setter
 * for each. Both classes are Serializable, so an outer object and its list can be serialized
 * together. Most nested fields also carry xUtils @Column names for database mapping. No method
 * does more than read or write a single field.
 */
package com.velrovel.commom.bean;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping fields here or in ResultListBean changes it, and copies serialized before
 * the change will fail to deserialize.
 */
public class IndexDeviceBean implements Serializable{

    /**
     * Defaults to 0 until setVersion is called; nothing in this class compares or increments it.
     */
    private int version;
    /**
     * Null until setResultList is called. The setter stores the caller's list reference and the
     * getter returns that same reference, so changes made through one holder of the list are seen
     * by the other. To serialize, the list implementation itself must also be serializable.
     */
    private List<ResultListBean> resultList;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    /**
     * Static, so a record holds no reference to an IndexDeviceBean and can be built or serialized
     * on its own. It must stay Serializable, or serializing an outer object whose list is not
     * empty throws NotSerializableException.
     */
    public static class ResultListBean implements Serializable {

        private String device_location;//安装位置

        @Column(name = "beanName")
        private String beanName;
        @Column(name = "zone")
        private String zone;
        @Column(name = "temp")
        private String temp;
        @Column(name = "humidity")
        private String humidity;
        /**
         * Stored as int, so an unset value reads as 0 rather than null; the same holds for every
         * int field in this class.
         */
        @Column(name = "is_push")
        private int is_push;
        @Column(name = "dtype_code")
        private int dtype_code;
        private String extra;
        @Column(name = "childs")
        private int childs;
        @Column(name = "product_capability")
        private int product_capability;
        private int id;
        @Column(name = "gateway_id")
        private int gateway_id;
        @Column(name = "gateway_uid")
        private String gateway_uid;
        @Column(name = "gateway_name")
        private String gateway_name;
        @Column(name = "tag")
        private String tag;
        @Column(name = "place")
        private String place;
        @Column(name = "product_id")
        private int product_id;
        /**
         * Stored as a String, separate from the int device_id below; the two are independent
         * fields and are never kept in step.
         */
        @Column(name = "device_uid")
        private String device_uid;
        @Column(name = "guard_show")
        private int guard_show;
        @Column(name = "master")
        private int master;
        @Column(name = "openid")
        private String openid;
        @Column(name = "device_id")
        private int device_id;
        @Column(name = "command_value")
        private String command_value;
        @Column(name = "gtype_code")
        private int gtype_code;
        @Column(name = "vender_type")
        private int vender_type;
        @Column(name = "dstatus")
        private String dstatus;
        private String access_account;
        @Column(name = "access_pwd")
        private String access_pwd;
        @Column(name = "device_name")
        private String device_name;
        @Column(name = "creator_id")
        private String creator_id;
        @Column(name = "gstatus")
        private String gstatus;
        /**
         * Neither this field nor independent_device_id declares a column name, and both defaults
         * apply until they are set: 0 here and null below.
         */
        private int open;
        private String independent_device_id;

        /**
         * The accessors do not follow field order. Each one only returns or stores its one field
         * with no checks, so null strings and any int value, including negatives, pass through
         * unchanged.
         */
        public String getIndependent_device_id() {
            return independent_device_id;
        }

        public String getDevice_location() {
            return device_location;
        }

        public void setDevice_location(String device_location) {
            this.device_location = device_location;
        }

        public void setIndependent_device_id(String independent_device_id) {
            this.independent_device_id = independent_device_id;
        }

        public String getAccess_account() {
            return access_account;
        }

        public void setAccess_account(String access_account) {
            this.access_account = access_account;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getBeanName() {
            return beanName;
        }

        public void setBeanName(String beanName) {
            this.beanName = beanName;
        }

        public String getZone() {
            return zone;
        }

        public void setZone(String zone) {
            this.zone = zone;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getHumidity() {
            return humidity;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public int getIs_push() {
            return is_push;
        }

        public void setIs_push(int is_push) {
            this.is_push = is_push;
        }

        public String getCommand_value() {
            return command_value;
        }

        public void setCommand_value(String command_value) {
            this.command_value = command_value;
        }

        public int getDtype_code() {
            return dtype_code;
        }

        public void setDtype_code(int dtype_code) {
            this.dtype_code = dtype_code;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public int getGtype_code() {
            return gtype_code;
        }

        public void setGtype_code(int gtype_code) {
            this.gtype_code = gtype_code;
        }

        public int getProduct_capability() {
            return product_capability;
        }

        public void setProduct_capability(int product_capability) {
            this.product_capability = product_capability;
        }

        public int getChilds() {
            return childs;
        }

        public void setChilds(int childs) {
            this.childs = childs;
        }

        public String getGateway_uid() {
            return gateway_uid;
        }

        public void setGateway_uid(String gateway_uid) {
            this.gateway_uid = gateway_uid;
        }

        public String getGateway_name() {
            return gateway_name;
        }

        public void setGateway_name(String gateway_name) {
            this.gateway_name = gateway_name;
        }

        public String getDevice_uid() {
            return device_uid;
        }

        public void setDevice_uid(String device_uid) {
            this.device_uid = device_uid;
        }

        public int getGuard_show() {
            return guard_show;
        }

        public void setGuard_show(int guard_show) {
            this.guard_show = guard_show;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public int getMaster() {
            return master;
        }

        public void setMaster(int master) {
            this.master = master;
        }

        public int getDevice_id() {
            return device_id;
        }

        public void setDevice_id(int device_id) {
            this.device_id = device_id;
        }

        public int getVender_type() {
            return vender_type;
        }

        public void setVender_type(int vender_type) {
            this.vender_type = vender_type;
        }

        public String getDstatus() {
            return dstatus;
        }

        public void setDstatus(String dstatus) {
            this.dstatus = dstatus;
        }

        public String getAccess_pwd() {
            return access_pwd;
        }

        public void setAccess_pwd(String access_pwd) {
            this.access_pwd = access_pwd;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public int getGateway_id() {
            return gateway_id;
        }

        public void setGateway_id(int gateway_id) {
            this.gateway_id = gateway_id;
        }

        public String getGstatus() {
            return gstatus;
        }

        public void setGstatus(String gstatus) {
            this.gstatus = gstatus;
        }

        /**
         * creator_id is a String, while id, gateway_id, product_id and device_id are ints, so
         * callers must not assume that every id here is numeric.
         */
        public String getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(String creator_id) {
            this.creator_id = creator_id;
        }


    }
}
