/*
 * Each call opens the common preferences file with the caller's mode and reads or writes a single
 * key. Writes use apply, which updates the in-memory values at once and saves to disk in the
 * background.
 */
package com.velrovel.commom.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读写公用偏好文件（与 SmartSharedPreferences.getSharedPreferences 同一个文件），mode 为打开文件的模式
 */
public class CommonSharedPreferences {

    private static SharedPreferences get(Context context, int mode) {
        // The name is SmartSharedPreferences.COMMON, so values here are the same ones
        // SmartSharedPreferences.getSharedPreferences reads.
        return context.getSharedPreferences(SmartSharedPreferences.COMMON, mode);
    }

    public static void putString(Context context, int mode, String key, String value) {
        get(context, mode).edit().putString(key, value).apply();
    }

    public static String getString(Context context, int mode, String key, String defValue) {
        return get(context, mode).getString(key, defValue);
    }

    public static void putInt(Context context, int mode, String key, int value) {
        get(context, mode).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, int mode, String key, int defValue) {
        return get(context, mode).getInt(key, defValue);
    }

    /**
     * This class has no matching reader for booleans or longs; it reads back only strings and
     * ints.
     */
    public static void putBoolean(Context context, int mode, String key, boolean value) {
        get(context, mode).edit().putBoolean(key, value).apply();
    }

    public static void putLong(Context context, int mode, String key, long value) {
        get(context, mode).edit().putLong(key, value).apply();
    }
}
