/*
 * Offers a null-or-empty check, turns device hex fields into fixed-width bit strings, and turns
 * bit strings back into an int.
 */
package com.example.DDlibs.smarthhomedemo.utils;

/**
 * 字符串工具：判空，以及设备上报的十六进制字段的换算（十六进制 → 二进制串 → 十进制）
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 十六进制串转二进制串，每位十六进制对应 4 位二进制，如 "1A" → "00011010"
     */
    public static String hexToBin(String hex) {
        StringBuilder bin = new StringBuilder();
        for (int i = 0; i < hex.length(); i++) {
            String bits = Integer.toBinaryString(Character.digit(hex.charAt(i), 16));
            // Each digit is padded to four bits: for "F3", F gives "1111" and 3 gives "11", padded
            // to "0011", so the result is "11110011".
            for (int j = bits.length(); j < 4; j++) {
                bin.append('0');
            }
            bin.append(bits);
        }
        return bin.toString();
    }

    /**
     * 二进制串转十进制数，如 "00011010" → 26
     */
    public static int binToDecm(String bin) {
        return Integer.parseInt(bin, 2);
    }
}
