/*
 * Signs request parameters. It copies the non-null entries into a sorted map and adds a timestamp.
 * It then hashes the joined text with a shared key and adds the result as sign.
 */
package com.velrovel.commom.constants;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口签名
 */
public class DDImpConstants {

    /**
     * 返回要提交的参数：传入参数（值为 null 的不提交）加上 timestamp，再加上签名 sign。
     * sign = MD5("k1=v1&k2=v2&...&key=" + Constants.KEY) 的大写十六进制，参数按名字排序。
     * 返回的是新的 Map，之后再往传入的 map 里放的参数不会被提交。
     */
    public static Map<String, String> getSign(Map<String, String> map) {
        // TreeMap sorts keys in String order, which fixes their order in the signed text; a
        // caller's own timestamp or sign entry is overwritten.
        TreeMap<String, String> params = new TreeMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // Example: {b=2, a=1} at time T signs "a=1&b=2&timestamp=T&key=" followed by
        // Constants.KEY.
        builder.append("key=").append(Constants.KEY);
        params.put("sign", md5(builder.toString()));
        return params;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes positive, so -1 becomes "FF"; 16 digest
                // bytes give 32 uppercase hex characters.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
