/*
 * Plain mutable fields with no logic; callers fill and read them directly.
 */
package com.weldevo.demo.h5;

/**
 * H5 页面（4G 流量充值）要用的设备信息和地址。
 */
public class H5Info {
    public String url;
    public String orderUrl;
    public String uid;
    public String pwd;
    public String ccid;
    public String signa;
    public String operator;
}
