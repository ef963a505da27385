/*
 * A plain bean with getters and setters that fastjson fills. Callers read code or resultCode, then
 * parse the data text into their own types, as MessageActivity does with JSON.parseArray.
 */
package com.velrovel.commom.network;

/**
 * 服务器返回的统一格式 {"code":..,"msg":..,"data":..}，由 fastjson 解析。
 * data 保存为 JSON 文本，调用方再按自己的类型解析。
 */
public class JSONMessage {
    private int code;
    private String msg;
    /**
     * May be null or empty; the callers in these files treat both as no rows.
     */
    private String data;
    private int resultCode;//升级接口用它表示结果
    private String uid;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
