/*
 * Plain data holder describing one sharing of a gateway with an account, with private fields read
 * and written only through getter and setter pairs that store values unchanged. There is no
 * constructor beyond the default, so int fields start at 0 and String fields at null until set.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class ShareGateWayBean {

    private int id;
    private String acct_real_nm;
    private String phone;
    private String openid;
    /**
     * An int rather than a boolean; the bean attaches no meaning to its values and any int is kept
     * as given.
     */
    private int accepted;
    /**
     * Kept as a String, so no date parsing or validation happens in this class.
     */
    private String created_time;
    private String acct_nm;
    private int gateway_id;
    private String icon;
    /**
     * Int with no range check; unset, it reads as 0.
     */
    private int master;
    private String gateway_pwd;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getAccepted() {
        return accepted;
    }

    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    public int getGateway_id() {
        return gateway_id;
    }

    public void setGateway_id(int gateway_id) {
        this.gateway_id = gateway_id;
    }

    public String getAcct_real_nm() {
        return acct_real_nm;
    }

    public void setAcct_real_nm(String acct_real_nm) {
        this.acct_real_nm = acct_real_nm;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getAcct_nm() {
        return acct_nm;
    }

    public void setAcct_nm(String acct_nm) {
        this.acct_nm = acct_nm;
    }

    public String getGateway_pwd() {
        return gateway_pwd;
    }

    public void setGateway_pwd(String gateway_pwd) {
        this.gateway_pwd = gateway_pwd;
    }

    public int getMaster() {
        return master;
    }

    public void setMaster(int master) {
        this.master = master;
    }
}
