/*
 * Returns a device identifier. It prefers the telephony device ID and falls back to ANDROID_ID
 * when that ID is null or reading it throws SecurityException.
 */
package com.zalrotix.itmaintainpro.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class PhoneInfoUtils {

    /** 设备号：IMEI，系统不给时用 ANDROID_ID */
    public static String getIMEI(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (id != null) {
                return id;
            }
        } catch (SecurityException e) {
            // Android 10 起普通应用无法读取 IMEI
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
