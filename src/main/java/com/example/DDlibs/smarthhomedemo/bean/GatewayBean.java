/*
 * Holds six fields of a gateway entry and implements Parcelable so instances can move through
 * Android Parcels. writeToParcel and the protected Parcel constructor must process the fields in
 * the same order and with the same types, because Parcel data carries no field names. CREATOR
 * connects the constructor to the framework.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GatewayBean implements Parcelable{

    private String deviceId;
    private String devicePwd;
    private String deviceName;
    private String productId;
    private int product_type;
    /**
     * product_type and onlineStatus are ints defaulting to 0, and no value is checked.
     */
    private int onlineStatus;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is deviceId, devicePwd, deviceName, productId, product_type,
        // onlineStatus. Any change must be mirrored in the Parcel constructor.
        dest.writeString(this.deviceId);
        dest.writeString(this.devicePwd);
        dest.writeString(this.deviceName);
        dest.writeString(this.productId);
        dest.writeInt(this.product_type);
        dest.writeInt(this.onlineStatus);
    }

    public GatewayBean() {
    }

    protected GatewayBean(Parcel in) {
        // Reads the four strings and then the two ints in write order. Swapping any pair would
        // assign each value to the wrong field.
        this.deviceId = in.readString();
        this.devicePwd = in.readString();
        this.deviceName = in.readString();
        this.productId = in.readString();
        this.product_type = in.readInt();
        this.onlineStatus = in.readInt();
    }

    /**
     * Android looks this field up by the name CREATOR. createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<GatewayBean> CREATOR = new Parcelable.Creator<GatewayBean>() {
        @Override
        public GatewayBean createFromParcel(Parcel source) {
            return new GatewayBean(source);
        }

        @Override
        public GatewayBean[] newArray(int size) {
            // The returned array holds only nulls.
            return new GatewayBean[size];
        }
    };
}
