/*
 * Holds nine string fields, each initialized so that a getter never returns null unless a setter
 * stored null. vender_type starts at "2" and every other field starts as an empty string. The
 * comment above lists the fields in the same order as they are declared.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class ExUpdateSocketBean {

    // id, device_name,device_type,device_id,device_uid,type_code,vender_type,creator_id,extension(扩展数据)

    private String id = "";
    private String device_name = "";
    private String device_type = "";
    private String device_id = "";
    private String device_uid = "";

    private String type_code = "";
    /**
     * Unlike the other fields, vender_type defaults to "2", so an object built without
     * setVender_type reports that value.
     */
    private String vender_type = "2";
    private String creator_id = "";
    /**
     * extension is a single string, so any nested data must be encoded and decoded by the caller.
     */
    private String extension = "";

    /**
     * Each setter stores its argument as given, so passing null replaces the non-null default.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public void setType_code(String type_code) {
        this.type_code = type_code;
    }

    public void setVender_type(String vender_type) {
        this.vender_type = vender_type;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getId() {
        return id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_uid() {
        return device_uid;
    }

    public String getType_code() {
        return type_code;
    }

    public String getVender_type() {
        return vender_type;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public String getExtension() {
        return extension;
    }
}
