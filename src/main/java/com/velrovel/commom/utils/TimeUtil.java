/*
 * Formats the default zone's raw offset as GMT±hh:mm, leaving daylight saving out; for example,
 * −330 minutes becomes GMT-05:30.
 */
package com.velrovel.commom.utils;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * 本机时区，如 GMT+08:00
     */
    public static String getTimeZone() {
        int minutes = TimeZone.getDefault().getRawOffset() / 60000;
        return String.format(Locale.US, "GMT%c%02d:%02d", minutes < 0 ? '-' : '+', Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }
}
