/*
 * Serializable country or region entry; both strings stay null until they are set.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.io.Serializable;

/**
 * 国家/地区区号：tel 为区号，cn 为名称。
 */
public class ContryCode implements Serializable {

    private String tel;
    private String cn;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }
}
