/*
 * Pulls one value out of a device CGI reply by searching for the first place the key text appears.
 */
package com.weldevo.demo.utils;

/**
 * 设备 CGI 应答的取值。应答形如 {@code var signal=3;\r\nvar iccid="8986...";}。
 */
public class MyStringUtils {

    /**
     * 取 key（含“=”）之后到“;”或行尾为止的值，去掉两端空白；找不到 key 时返回 ""。
     */
    public static String spitValue(String text, String key) {
        if (text == null || key == null) {
            return "";
        }
        int start = text.indexOf(key);
        if (start < 0) {
            return "";
        }
        start += key.length();
        int end = start;
        // Stops at ';', '\r' or '\n', and quotes stay in the value; for example, key "var signal="
        // in "var signal=3;" gives "3".
        while (end < text.length() && ";\r\n".indexOf(text.charAt(end)) < 0) {
            end++;
        }
        return text.substring(start, end).trim();
    }
}
