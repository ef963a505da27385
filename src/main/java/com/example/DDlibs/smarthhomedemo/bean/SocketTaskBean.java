/*
 * Timed task record that can travel between Android components as a Parcelable. writeToParcel
 * writes the sixteen fields in a fixed order and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so the two lists must stay aligned whenever a field is
 * added, removed or reordered. Outside parceling, the fields are plain getter and setter pairs
 * with no validation.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SocketTaskBean implements Parcelable {

    private int snr;
    private int gateway_id;
    private int status;
    private String msg_type;
    private int enable;
    private long up_time;
    private int device_id;
    private int del_flag;
    /**
     * hour and minute are plain ints with no range check, so values outside a clock's range are
     * kept as given.
     */
    private int hour;
    private String operation_type;
    private long task_time;
    private int id;
    private int minute;
    private String day;
    private long created_time;
    private int cycle_times;

    public int getSnr() {
        return snr;
    }

    public void setSnr(int snr) {
        this.snr = snr;
    }

    public int getGateway_id() {
        return gateway_id;
    }

    public void setGateway_id(int gateway_id) {
        this.gateway_id = gateway_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public long getUp_time() {
        return up_time;
    }

    public void setUp_time(long up_time) {
        this.up_time = up_time;
    }

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public int getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(int del_flag) {
        this.del_flag = del_flag;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public String getOperation_type() {
        return operation_type;
    }

    public void setOperation_type(String operation_type) {
        this.operation_type = operation_type;
    }

    public long getTask_time() {
        return task_time;
    }

    public void setTask_time(long task_time) {
        this.task_time = task_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public int getCycle_times() {
        return cycle_times;
    }

    public void setCycle_times(int cycle_times) {
        this.cycle_times = cycle_times;
    }


    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each field is written with the Parcel call for its type: writeInt for the ten ints,
     * writeLong for the three time fields, writeString for the three Strings, which also accepts
     * null. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.snr);
        dest.writeInt(this.gateway_id);
        dest.writeInt(this.status);
        dest.writeString(this.msg_type);
        dest.writeInt(this.enable);
        dest.writeLong(this.up_time);
        dest.writeInt(this.device_id);
        dest.writeInt(this.del_flag);
        dest.writeInt(this.hour);
        dest.writeString(this.operation_type);
        dest.writeLong(this.task_time);
        dest.writeInt(this.id);
        dest.writeInt(this.minute);
        dest.writeString(this.day);
        dest.writeLong(this.created_time);
        dest.writeInt(this.cycle_times);
    }

    /**
     * Public no-argument constructor for building an instance in code; all fields start at 0 or
     * null.
     */
    public SocketTaskBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; a Parcel holds no field names,
     * so, for example, swapping the readInt for id and minute would silently give each field the
     * other's value.
     */
    protected SocketTaskBean(Parcel in) {
        this.snr = in.readInt();
        this.gateway_id = in.readInt();
        this.status = in.readInt();
        this.msg_type = in.readString();
        this.enable = in.readInt();
        this.up_time = in.readLong();
        this.device_id = in.readInt();
        this.del_flag = in.readInt();
        this.hour = in.readInt();
        this.operation_type = in.readString();
        this.task_time = in.readLong();
        this.id = in.readInt();
        this.minute = in.readInt();
        this.day = in.readString();
        this.created_time = in.readLong();
        this.cycle_times = in.readInt();
    }

    /**
     * Parcelable requires this public static CREATOR field; the Android framework uses it to
     * rebuild instances, and newArray supplies typed arrays for parceled arrays.
     */
    public static final Parcelable.Creator<SocketTaskBean> CREATOR = new Parcelable.Creator<SocketTaskBean>() {
        @Override
        public SocketTaskBean createFromParcel(Parcel source) {
            return new SocketTaskBean(source);
        }

        @Override
        public SocketTaskBean[] newArray(int size) {
            return new SocketTaskBean[size];
        }
    };
}
