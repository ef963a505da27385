/*
 * Serializable, so a command can be put in an Intent or Bundle to pass between screens. All fields
 * are plain values set through setters.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.io.Serializable;

/**
 * 设备的一条可选命令（场景、定时任务里勾选）；checked 1 为已勾选。
 */
public class CmdList implements Serializable {

    private String cmd;
    private int id;
    private String text;
    private String extra;
    private int extension;
    /**
     * Stored as an int rather than a boolean; 1 marks the command as selected.
     */
    private int checked;
    private int capability;
    private int type;
    /**
     * Unset ints default to 0, so a command never filled from data has an id and a gateway_id of
     * 0.
     */
    private int gateway_id;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getExtension() {
        return extension;
    }

    public void setExtension(int extension) {
        this.extension = extension;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public int getCapability() {
        return capability;
    }

    public void setCapability(int capability) {
        this.capability = capability;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGateway_id() {
        return gateway_id;
    }

    public void setGateway_id(int gateway_id) {
        this.gateway_id = gateway_id;
    }
}
