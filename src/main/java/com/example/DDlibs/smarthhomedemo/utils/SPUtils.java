/*
 * Stores and reads simple settings in one private SharedPreferences file named share_data, using
 * x.app() so no Context needs to be passed. put picks the typed setter from the value's runtime
 * type; get picks the typed getter from the default's type. A key should therefore always be read
 * with a default of the same type it was stored with, because SharedPreferences throws
 * ClassCastException on a type mismatch.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.xutils.x;

/**
 * 应用级的简单配置存储（隐私协议、设备最后状态等），存放在 x.app() 的 SharedPreferences 中。
 * 值的类型由存入的对象决定，读取时由默认值的类型决定。
 */
public class SPUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp() {
        return x.app().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据：String、Integer、Boolean、Float、Long 按原类型保存，其它对象保存其 toString()
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, null included, is stored as text; null becomes the string "null",
            // and a Double is stored as a String.
            editor.putString(key, String.valueOf(object));
        }
        // apply() writes in the background, but later reads in the same process already see the
        // new value.
        editor.apply();
    }

    /**
     * 读取数据，类型与默认值相同；没有保存过时返回默认值
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultObject) {
        SharedPreferences sp = sp();
        Object value;
        if (defaultObject instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            value = sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            value = sp.getLong(key, (Long) defaultObject);
        } else {
            // Defaults that aren't Integer, Boolean, Float or Long are read through getString, so
            // they come back as a String; a null default returns null when the key is missing.
            value = sp.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
        }
        // The cast is unchecked, so a mismatch between T and the stored type only fails where the
        // caller uses the value.
        return (T) value;
    }
}
