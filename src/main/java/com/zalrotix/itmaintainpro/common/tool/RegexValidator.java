/*
 * Static format checks for user input, where each check returns false for null instead of throwing
 * and String.matches requires the whole string to fit.
 */
package com.zalrotix.itmaintainpro.common.tool;

/**
 * 输入校验
 */
public class RegexValidator {

    /** 11 位手机号，1 开头 */
    public static boolean isMobile(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /** 密码：6-16 位，同时包含字母和数字 */
    public static boolean isPassword(String s) {
        return s != null && s.matches("(?![0-9]+$)(?![A-Za-z]+$)[A-Za-z0-9]{6,16}");
    }
}
