/*
 * Immutable event carrying the id of the camera that came back online; the id is fixed at
 * construction.
 */
package com.example.DDlibs.smarthhomedemo.bean;

/**
 * 摄像机（P2P）重新上线的通知，带摄像机 id。
 */
public class CameraLive {

    private final String cameraId;

    public CameraLive(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getCameraId() {
        return cameraId;
    }
}
