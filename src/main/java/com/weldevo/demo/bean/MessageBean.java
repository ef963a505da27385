/*
 * Mutable holder of six string values with one getter and setter each; nothing is validated or
 * defaulted, so every field stays null until its setter runs.
 */
package com.weldevo.demo.bean;

public class MessageBean {

    /**
     * dz, encryp and ran are stored exactly as passed, with no parsing or checks.
     */
    private String dz;
    private String encryp;
    private String ran;
    private String uid;
    private String date;//报警时间
    private String recordDate;//录像时间

    public void setDz(String dz){
        this.dz=dz;
    }

    public String getDz(){
        return dz;
    }

    public void setEncryp(String encryp){
        this.encryp=encryp;
    }

    public String getEncryp(){
        return encryp;
    }

    public void setRan(String ran){
        this.ran=ran;
    }

    public String getRan(){
        return ran;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getRecordDate() {
        return recordDate;
    }
}
