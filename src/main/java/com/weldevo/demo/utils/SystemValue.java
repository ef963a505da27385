package com.weldevo.demo.utils;

/**
 * 当前操作的 P2P 摄像机（添加摄像机时写入，预览、4G 信息页读取）。
 */
public class SystemValue {
    public static String deviceId;
    public static String devicePass;
    public static String deviceName;
}
