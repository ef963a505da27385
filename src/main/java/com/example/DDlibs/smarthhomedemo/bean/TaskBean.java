/*
 * Serializable task record holding target ids, timing parts, state ints, a command string and
 * timestamps, each behind a plain getter and setter that stores values unchanged. Being
 * Serializable, instances can be written whole with Java serialization, for example into an
 * Android Intent extra.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.io.Serializable;

public class TaskBean implements Serializable {
    private int id;
    /**
     * type is a bare int; this class defines no constants for it, so callers decide what each
     * value means.
     */
    private int type;
    /**
     * deviceId and sceneId are separate ints that both default to 0, so an unset target cannot be
     * told apart from an id of 0 here.
     */
    private int deviceId;
    private int sceneId;
    private int gatewayId;
    private int enable;
    private int cycle;
    /**
     * week is a String while month, day, hour and minute are ints, so the week part is passed
     * through without parsing.
     */
    private String week;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private String creatorId;
    /**
     * The three time fields are Strings, so no date handling happens in this class.
     */
    private String createdTime;
    private String upTime;
    private int delFlag;
    private String tag;
    /**
     * executed is an int with executedTime kept beside it as a String; nothing here keeps the two
     * consistent.
     */
    private int executed;
    private String executedTime;
    /**
     * cmds and extra are opaque Strings, stored and returned unchanged.
     */
    private String cmds;
    private String extra;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public int getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(int gatewayId) {
        this.gatewayId = gatewayId;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getEnable() {
        return enable;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getCycle() {
        return cycle;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeek() {
        return week;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getMonth() {
        return month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getDay() {
        return day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getHour() {
        return hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getMinute() {
        return minute;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public String getUpTime() {
        return upTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setExecuted(int executed) {
        this.executed = executed;
    }

    public int getExecuted() {
        return executed;
    }

    public void setExecutedTime(String executedTime) {
        this.executedTime = executedTime;
    }

    public String getExecutedTime() {
        return executedTime;
    }

    public void setCmds(String cmds) {
        this.cmds = cmds;
    }

    public String getCmds() {
        return cmds;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
