/*
 * Holds ten fields of one record and implements Parcelable so instances can travel through Android
 * Parcels. A Parcel is read back by position, so writeToParcel and the Parcel constructor must
 * handle the same fields in the same order with matching types. CREATOR ties the two together for
 * the framework.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseRecordBean implements Parcelable {

    private String msg_command;
    private long created_time;
    private int del_flag;
    private int device_id;
    private String msg_content;
    /**
     * ymdTime and hiTime are strings separate from the long created_time, and nothing here keeps
     * the three consistent.
     */
    private String ymdTime;
    private String msg_type;
    private String hiTime;
    private int id;
    private int gateway_id;

    public String getMsg_command() {
        return msg_command;
    }

    public void setMsg_command(String msg_command) {
        this.msg_command = msg_command;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public int getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(int del_flag) {
        this.del_flag = del_flag;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getYmdTime() {
        return ymdTime;
    }

    public void setYmdTime(String ymdTime) {
        this.ymdTime = ymdTime;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getHiTime() {
        return hiTime;
    }

    public void setHiTime(String hiTime) {
        this.hiTime = hiTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGateway_id() {
        return gateway_id;
    }

    public void setGateway_id(int gateway_id) {
        this.gateway_id = gateway_id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is msg_command, created_time, del_flag, device_id, msg_content, ymdTime,
        // msg_type, hiTime, id, gateway_id. A new field must go at the same position here and in
        // the Parcel constructor.
        dest.writeString(this.msg_command);
        dest.writeLong(this.created_time);
        dest.writeInt(this.del_flag);
        dest.writeInt(this.device_id);
        dest.writeString(this.msg_content);
        dest.writeString(this.ymdTime);
        dest.writeString(this.msg_type);
        dest.writeString(this.hiTime);
        dest.writeInt(this.id);
        dest.writeInt(this.gateway_id);
    }

    public BaseRecordBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. If one read differs, for example
     * readInt where writeLong was used for created_time, every later field comes back shifted and
     * wrong.
     */
    protected BaseRecordBean(Parcel in) {
        this.msg_command = in.readString();
        this.created_time = in.readLong();
        this.del_flag = in.readInt();
        this.device_id = in.readInt();
        this.msg_content = in.readString();
        this.ymdTime = in.readString();
        this.msg_type = in.readString();
        this.hiTime = in.readString();
        this.id = in.readInt();
        this.gateway_id = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances. createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<BaseRecordBean> CREATOR = new Creator<BaseRecordBean>() {
        @Override
        public BaseRecordBean createFromParcel(Parcel source) {
            return new BaseRecordBean(source);
        }

        @Override
        public BaseRecordBean[] newArray(int size) {
            return new BaseRecordBean[size];
        }
    };
}
