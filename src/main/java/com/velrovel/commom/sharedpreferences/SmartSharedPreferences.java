/*
 * Opens each of three preference files by name in private mode, and keeps the login flag in the
 * user file. COMMON is package-visible so that CommonSharedPreferences opens the same file.
 */
package com.velrovel.commom.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的三个偏好文件：
 * 授权（openid、access_token、refresh_token）、用户（login 登录标记、passWord 等）、公用（username、下载信息等）。
 */
public class SmartSharedPreferences {
    static final String COMMON = "smarthome_common";
    private static final String USER = "smarthome_user";
    private static final String AUTHOR = "smarthome_author";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(COMMON, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferencesUser(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferencesAuthor(Context context) {
        return context.getSharedPreferences(AUTHOR, Context.MODE_PRIVATE);
    }

    /**
     * 是否已登录（登录成功时写入 login=true）
     */
    public static boolean isLogin(Context context) {
        // A fresh install has no login key, so it counts as logged out.
        return getSharedPreferencesUser(context).getBoolean("login", false);
    }

    /**
     * 退出登录：清除登录标记
     */
    public static void loginOut(Context context) {
        getSharedPreferencesUser(context).edit().putBoolean("login", false).apply();
    }

    /**
     * 授权失效：清除授权信息（token、openid）和登录标记
     */
    public static void removeSharedPreferences(Context context) {
        // Clears every key in the authorization file, then sets login to false; both writes use
        // apply, so they reach disk asynchronously.
        getSharedPreferencesAuthor(context).edit().clear().apply();
        loginOut(context);
    }
}
