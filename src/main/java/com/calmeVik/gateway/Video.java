/*
 * Handles any action by logging one fixed error-level message and ignoring the action.
 */
package com.calmeVik.gateway;

import android.util.Log;

/**
 * 视频 || 摄像机
 */
public class Video implements BaseGateWay {
    @Override
    public void dealAction(String action) {
        Log.e("Video>>>>>", "我是Video");
    }
}
