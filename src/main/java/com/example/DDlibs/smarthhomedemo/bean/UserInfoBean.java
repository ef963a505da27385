/*
 * Holds the account's phone number as a string, null until set.
 */
package com.example.DDlibs.smarthhomedemo.bean;

/**
 * 账号信息。
 */
public class UserInfoBean {

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
