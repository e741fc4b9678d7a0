/*
 * Gates logcat and System.out output on the show flag.
 */
package com.zalrotix.itmaintainpro.common.set;

/**
 * 日志输出，AppInit 决定是否打印
 */
public class Log {
    public static boolean show = true;

    public static void e(String tag, String msg) {
        if (show) {
            // String.valueOf turns a null msg into "null".
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    public static void out(String msg) {
        if (show) {
            System.out.println(msg);
        }
    }
}
