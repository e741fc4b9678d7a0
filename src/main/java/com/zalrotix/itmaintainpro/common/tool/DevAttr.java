/*
 * Converts dp to pixels and reads the screen width in pixels.
 */
package com.zalrotix.itmaintainpro.common.tool;

import android.content.Context;

/**
 * 设备屏幕属性
 */
public class DevAttr {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to nearest: 80 dp at density 1.5 gives 120 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
