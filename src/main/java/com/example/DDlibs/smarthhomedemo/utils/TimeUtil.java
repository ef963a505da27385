/*
 * Formats the current date and time in the default locale and time zone. It also reports the
 * default zone's fixed offset and whether daylight saving is in effect now. Each formatter is
 * created per call, so none is shared between threads.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具：当前日期/时间的显示格式，以及同步给网关的时区和夏令时
 */
public class TimeUtil {

    /**
     * 当前是否处于夏令时
     */
    public static boolean getIsDaylightTime() {
        return TimeZone.getDefault().inDaylightTime(new Date());
    }

    /**
     * 本地时区（不含夏令时偏移），如 "GMT+08:00"
     */
    public static String getTimeZone() {
        int offsetMinutes = TimeZone.getDefault().getRawOffset() / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        // Example: a raw offset of -18000000 ms is -300 minutes, giving "GMT-05:00"; Locale.US
        // keeps the digits ASCII.
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    /**
     * 当前时间 "HH:mm"
     */
    public static String getCurTimeHourAndMinute() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /**
     * 当前日期 "yyyy-MM-dd"
     */
    public static String getCurDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd HH:mm"
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
