/*
 * Parses numbers, returning 0 for any null, blank, malformed or out-of-range input.
 */
package com.zalrotix.itmaintainpro.common.tool;

/**
 * 数字解析：非法输入返回 0
 */
public class FU {

    public static int paseInt(String s) {
        try {
            // Surrounding spaces are trimmed: " 12 " gives 12.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double paseDb(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
