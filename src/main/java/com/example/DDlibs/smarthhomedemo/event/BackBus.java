/*
 * Plain mutable holder for a single status string, with no static post helper of its own.
 */
package com.example.DDlibs.smarthhomedemo.event;

/**
 * App 切到前台（"onActivityStarted"）或后台（"onActivityStopped"）的通知。
 */
public class BackBus {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
