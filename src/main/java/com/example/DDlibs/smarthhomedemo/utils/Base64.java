/*
 * Encodes bytes as standard Base64 on one line with no line breaks (NO_WRAP).
 */
package com.example.DDlibs.smarthhomedemo.utils;

/**
 * Base64 编码（标准字母表，不换行），如发给网关的 ssid
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
