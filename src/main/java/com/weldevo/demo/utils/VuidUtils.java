package com.weldevo.demo.utils;

import android.text.TextUtils;

/**
 * 区分摄像机 ID 的两种格式：传统 P2P ID 是“字母前缀 + 数字序号 + 字母校验码”（中间可带“-”），
 * 其余格式按 VUID 处理，用 NativeCaller.StartVUID 连接。
 */
public class VuidUtils {

    private static final String PPPP_ID = "[A-Za-z]+-?\\d+-?[A-Za-z]+";

    public static boolean isVuid(String id) {
        return !TextUtils.isEmpty(id) && !id.trim().matches(PPPP_ID);
    }
}
