/*
 * Computes the MD5 of a string's UTF-8 bytes as 32 lowercase hex characters; string2MD5 simply
 * calls toMD5.
 */
package com.example.DDlibs.smarthhomedemo.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为 32 位小写十六进制（网关、摄像机的访问密码都以这种形式发送）
 */
public class MD5Util {

    public static String toMD5(String plainText) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(plainText.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two nibbles and keeps its leading zero, so 0x0A becomes "0a";
                // the mask undoes sign extension.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 must exist on every Java platform, so this exception is only rethrown as
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String string2MD5(String inStr) {
        return toMD5(inStr);
    }
}
