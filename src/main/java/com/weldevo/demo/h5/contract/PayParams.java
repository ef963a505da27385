/*
 * The fields have no setters or constructor in this class; only the getters expose them.
 */
package com.weldevo.demo.h5.contract;

/**
 * H5 页面发起支付时的订单信息。
 */
public class PayParams {
    private String title;
    private String money;
    private String orderId;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }
}
