package com.example.DDlibs.smarthhomedemo.utils.test;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 配网发现包用到的摘要
 */
public class AESCrypt {

    /**
     * @return data 的 16 字节 MD5 摘要
     */
    public static byte[] MD5(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(data);
    }
}
