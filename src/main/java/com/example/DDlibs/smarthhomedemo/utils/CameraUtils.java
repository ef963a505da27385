package com.example.DDlibs.smarthhomedemo.utils;

import android.content.Context;

import vstc2.nativecaller.NativeCaller;

/**
 * P2P 摄像机（vstc2 SDK）
 */
public class CameraUtils {

    /**
     * 以 user/pwd 连接摄像机 did；连接状态由 BridgeService 的 CallBack_PPPPMsgNotifyData 回调
     */
    public static void startCameraPPPP(Context context, String user, String did, String pwd) {
        NativeCaller.StartPPPP(did, user, pwd);
    }
}
