/*
 * Plain holder for the result of the gateway bind check, filled through setters. Any int field
 * that is never set reads 0.
 */
package com.example.DDlibs.smarthhomedemo.bean;

/**
 * 网关绑定检查的返回：status 为 1 时网关需手动输入，product_type/product_id 决定配网方式。
 */
public class BangGateWayBean {

    private int status;
    private int product_type;
    private int product_id;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }
}
