/*
 * Reads the interface language code from the locale of the context's current resource
 * configuration.
 */
package com.velrovel.commom.utils;

import android.content.Context;

/**
 * 公用工具
 */
public class CommonUtil {

    /**
     * 当前界面语言，如 zh、en
     */
    public static String getCurrentLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }
}
