/*
 * Plain data holder for one gateway share entry, with identifiers, names, a type code, timestamps
 * and an accepted value, each behind a getter and setter that store values unchanged.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class ShareToMeDevice {
    private int id;
    private int gateway_id;
    private String gateway_name;
    private String username;


    /**
     * Both created_time and share_time are Strings, so any formatting or comparison of times is
     * left to callers.
     */
    private String created_time;
    private String creator_id;
    private int dtype_code;
    private String gateway_uid;

    /**
     * These accessors appear before the accepted field they use; Java allows fields to be declared
     * anywhere in the class body, so the order has no effect.
     */
    public int getAccepted() {
        return accepted;
    }

    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    private int accepted;


    public String getShare_time() {
        return share_time;
    }

    public void setShare_time(String share_time) {
        this.share_time = share_time;
    }

    /**
     * Declared after its accessors like accepted; unset, it is null.
     */
    private String share_time;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setGateway_id(int gateway_id) {
        this.gateway_id = gateway_id;
    }

    public int getGateway_id() {
        return gateway_id;
    }

    public void setGateway_name(String gateway_name) {
        this.gateway_name = gateway_name;
    }

    public String getGateway_name() {
        return gateway_name;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getCreated_time() {
        return created_time;
    }

    public int getDtype_code() {
        return dtype_code;
    }

    public void setDtype_code(int dtype_code) {
        this.dtype_code = dtype_code;
    }

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }

    public String getGateway_uid() {
        return gateway_uid;
    }


    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getCreator_id() {
        return creator_id;
    }

}
