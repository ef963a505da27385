/*
 * A plain bean filled through its setters. success is text rather than a number, and any field
 * missing from the reply stays null, so the token getters can return null.
 */
package com.velrovel.commom.network;

/**
 * 刷新token接口的返回：success 为 "200" 时带回新的 access token 和 refresh token
 */
public class OAuthTokenResult {
    private String success;
    private String accesstoken;
    private String refertoken;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getRefertoken() {
        return refertoken;
    }

    public void setRefertoken(String refertoken) {
        this.refertoken = refertoken;
    }
}
