/*
 * Holds the company and model strings for a scanned device; both are null until set.
 */
package com.example.DDlibs.smarthhomedemo.bean;

/**
 * 扫码得到的第三方设备（二维码 JSON 含 company 与 model）。
 */
public class ScanDevice {

    private String company;
    private String model;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
