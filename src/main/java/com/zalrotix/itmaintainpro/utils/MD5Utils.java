/*
 * Hashes the text with the key appended; for example, text "a" and key "b" hash "ab".
 */
package com.zalrotix.itmaintainpro.utils;

/**
 * 密码加密：MD5(明文 + 密钥)，32 位小写十六进制
 */
public class MD5Utils {

    public static String encrypt(String text, String key) throws Exception {
        return DataUtils.MD5(text + key);
    }
}
