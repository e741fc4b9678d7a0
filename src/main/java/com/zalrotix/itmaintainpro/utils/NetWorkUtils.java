/*
 * Checks the active connection type. With no active network, getActiveNetworkInfo returns null, so
 * isWifi answers false.
 */
package com.zalrotix.itmaintainpro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

    /** 当前网络是否为 WiFi */
    public static boolean isWifi(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
