/*
 * Groups three strings behind plain getters and setters. Every field starts as null.
 */
package com.example.DDlibs.smarthhomedemo.bean;

public class ExtensionBean {

    private String aliDevice_name;
    private String device_type;
    /**
     * extension is held as an opaque string, and nothing here parses it.
     */
    private String extension;

    public String getAliDevice_name() {
        return aliDevice_name;
    }

    public void setAliDevice_name(String aliDevice_name) {
        this.aliDevice_name = aliDevice_name;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
