/*
 * Describes a device together with its gateway, a command list and two boolean flags. It
 * implements Serializable, so the whole object, including map and cmdList, goes through Java
 * serialization. All accessors store and return references directly.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ConnectDevice implements Serializable {
    private String device_uid;
    private String gateway_uid;
    /**
     * devices is a plain int, separate from device_uid and device_name.
     */
    private int devices;
    /**
     * map is returned and stored by reference, so edits made through getMap change this object's
     * state. It is null until setMap is called.
     */
    private HashMap<Integer, Integer> map;
    private String device_name;
    /**
     * cmdList is held by reference. Java serialization of this object throws
     * NotSerializableException if the list or any element is not serializable.
     */
    private List<CmdList> cmdList;
    private String name;
    private String type;
    private String desc;
    private String gateway_name;
    /**
     * Both flags default to false. The accessors for isFirstChild are named isFirstChild and
     * setFirstChild, so bean-style tools see the property as firstChild.
     */
    private boolean checked, isFirstChild;

    public String getDevice_uid() {
        return device_uid;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public String getGateway_uid() {
        return gateway_uid;
    }

    public void setGateway_uid(String gateway_uid) {
        this.gateway_uid = gateway_uid;
    }

    public HashMap<Integer, Integer> getMap() {
        return map;
    }

    public void setMap(HashMap<Integer, Integer> map) {
        this.map = map;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isFirstChild() {
        return isFirstChild;
    }

    public void setFirstChild(boolean firstChild) {
        isFirstChild = firstChild;
    }

    public int getDevices() {
        return devices;
    }

    public void setDevices(int devices) {
        this.devices = devices;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getGateway_name() {
        return gateway_name;
    }

    public void setGateway_name(String gateway_name) {
        this.gateway_name = gateway_name;
    }

    public void setCmdList(List<CmdList> cmdList) {
        this.cmdList = cmdList;
    }

    public List<CmdList> getCmdList() {
        return cmdList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
