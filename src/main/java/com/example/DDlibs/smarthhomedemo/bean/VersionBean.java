/*
 * Details of a new app version, filled through setters: version name, file size as text, force
 * flag, release notes and download location.
 */
package com.example.DDlibs.smarthhomedemo.bean;

/**
 * App 新版本信息。
 */
public class VersionBean {

    private String version;
    private String file_size;
    /**
     * An int rather than a boolean; it stays 0 until set.
     */
    private int force_flag;
    private String upgradeContent;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public int getForce_flag() {
        return force_flag;
    }

    public void setForce_flag(int force_flag) {
        this.force_flag = force_flag;
    }

    public String getUpgradeContent() {
        return upgradeContent;
    }

    public void setUpgradeContent(String upgradeContent) {
        this.upgradeContent = upgradeContent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
