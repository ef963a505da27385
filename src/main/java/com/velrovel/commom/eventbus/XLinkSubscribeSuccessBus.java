/*
 * Event payload describing one product through six fields: a capability, an id, a status flag, an
 * int type, a uid and a reset_times string. Each is set and read by plain accessors with no
 * checks.
 */
package com.velrovel.commom.eventbus;

public class XLinkSubscribeSuccessBus {

    private String product_capability;
    private String product_id;
    /**
     * getProduct_status returns the primitive, so an unset flag reads as false.
     */
    private boolean product_status;
    private int product_type;
    private String product_uid;
    /**
     * Stored as text rather than a number; like the other String fields it is null until set.
     */
    private String reset_times;

    public String getProduct_capability() {
        return product_capability;
    }

    public void setProduct_capability(String product_capability) {
        this.product_capability = product_capability;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public boolean getProduct_status() {
        return product_status;
    }

    public void setProduct_status(boolean product_status) {
        this.product_status = product_status;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public String getProduct_uid() {
        return product_uid;
    }

    public void setProduct_uid(String product_uid) {
        this.product_uid = product_uid;
    }

    public String getReset_times() {
        return reset_times;
    }

    public void setReset_times(String reset_times) {
        this.reset_times = reset_times;
    }
}
