/*
 * Forwards debug and error messages to android.util.Log, turning a null message into "null".
 */
package com.weldevo.demo.utils;

/**
 * 摄像机模块的日志，转给 android.util.Log。
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
