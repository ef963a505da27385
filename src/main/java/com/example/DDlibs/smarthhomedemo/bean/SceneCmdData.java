/*
 * Holds one command entry for a device: its uid, gateway id, checked value, function id, type
 * code, command string, extra string and extension int. Equality and hashing use seven of these
 * fields, so instances work as keys in hash-based collections. Changing any of those seven fields
 * after an instance is added to a HashSet or HashMap changes its hash and leaves it unreachable
 * there.
 */
package com.example.DDlibs.smarthhomedemo.bean;

import java.util.Objects;

public class SceneCmdData {
    private String device_uid;
    //gateway_id
    private int gateway_id;
    private int checked;
    //func id
    private int fun_id;
    //设备type_code
    private int type_code;

    private String cmd;
    // 额外的参数
    private String extra;

    // 扩展参数
    private int extension;

    /**
     * extension is left out of both equals and hashCode, so two objects that differ only in
     * extension compare equal.
     */
    public int getExtension() {
        return extension;
    }

    public void setExtension(int extension) {
        this.extension = extension;
    }

    public void setDevice_uid(String device_uid) {
        this.device_uid = device_uid;
    }

    public String getDevice_uid() {
        return device_uid;
    }

    public void setGateway_id(int gateway_id) {
        this.gateway_id = gateway_id;
    }

    public int getGateway_id() {
        return gateway_id;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public int getChecked() {
        return checked;
    }

    public void setFun_id(int fun_id) {
        this.fun_id = fun_id;
    }

    public int getFun_id() {
        return fun_id;
    }

    public void setType_code(int type_code) {
        this.type_code = type_code;
    }

    public int getType_code() {
        return type_code;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCmd() {
        return cmd;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public boolean equals(Object o) {
        // Returns true at once when both references point to the same object.
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass is never equal to a plain
        // SceneCmdData, even if every field matches.
        if (o == null || getClass() != o.getClass()) return false;
        SceneCmdData that = (SceneCmdData) o;
        // Compares the ints with == and the Strings with Objects.equals, so two null values count
        // as equal. For example, two objects with gateway_id 3, cmd null and all other fields
        // equal return true.
        return gateway_id == that.gateway_id &&
                checked == that.checked &&
                fun_id == that.fun_id &&
                type_code == that.type_code &&
                Objects.equals(device_uid, that.device_uid) &&
                Objects.equals(cmd, that.cmd) &&
                Objects.equals(extra, that.extra);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal objects always produce the
        // same hash code.
        return Objects.hash(device_uid, gateway_id, checked, fun_id, type_code, cmd, extra);
    }
}
