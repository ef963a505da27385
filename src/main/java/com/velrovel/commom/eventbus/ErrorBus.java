/*
 * Event payload holding a product uid, a boolean product status and an int error code, each set
 * and read through plain accessors with no validation.
 */
package com.velrovel.commom.eventbus;

public class ErrorBus {
    private String product_uid;
    private boolean product_status;
    /**
     * Reads as 0 until setError_code is called.
     */
    private int error_code;

    public void setProduct_uid(String product_uid) {
        this.product_uid = product_uid;
    }

    public void setProduct_status(boolean product_status) {
        this.product_status = product_status;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getProduct_uid() {
        return product_uid;
    }

    public boolean getProduct_status() {
        return product_status;
    }

    public int getError_code() {
        return error_code;
    }
}
