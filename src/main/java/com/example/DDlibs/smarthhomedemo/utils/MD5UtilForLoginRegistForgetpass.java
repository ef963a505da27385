/*
 * Builds the salted password hash from the password with the salt in braces, then takes toMD5.
 */
package com.example.DDlibs.smarthhomedemo.utils;

/**
 * 登录、注册、找回密码用的加盐 MD5：以手机号为盐，按 "密码{盐}" 合并后取 MD5
 */
public class MD5UtilForLoginRegistForgetpass {

    public static String encoderSalt(String salt, String password) {
        // A null or empty salt hashes the bare password; password "abc" with salt "s1" hashes
        // "abc{s1}".
        String merged = (salt == null || salt.length() == 0) ? password : password + "{" + salt + "}";
        return MD5Util.toMD5(merged);
    }
}
