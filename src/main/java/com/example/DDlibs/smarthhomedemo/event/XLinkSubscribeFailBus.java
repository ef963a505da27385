/*
 * Plain event data holder extending BaseEvent, carrying an integer error code, a product status
 * flag and a product uid through getters and setters, with no validation or other logic.
 */
package com.example.DDlibs.smarthhomedemo.event;

//**************demo演示**************//
//订阅或取消订阅失败返回的错误码

public class XLinkSubscribeFailBus extends BaseEvent {
    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public boolean isProduct_status() {
        return product_status;
    }

    public void setProduct_status(boolean product_status) {
        this.product_status = product_status;
    }

    public String getProduct_uid() {
        return product_uid;
    }

    public void setProduct_uid(String product_uid) {
        this.product_uid = product_uid;
    }

    /**
     * Defaults to 0 until setError_code is called.
     */
    private int error_code;
    private boolean product_status;
    private String product_uid;

}
