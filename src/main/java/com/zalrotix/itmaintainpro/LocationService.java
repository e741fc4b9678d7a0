/*
 * Fills GlobalParam.latitude and longitude from the system's cached fixes once, at construction;
 * it asks for no new fix, so both stay unchanged when no provider has one.
 */
package com.zalrotix.itmaintainpro;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.zalrotix.itmaintainpro.common.set.GlobalParam;

/**
 * 定位服务：把系统最近一次定位写入 GlobalParam.latitude / longitude。
 */
public class LocationService {

    public LocationService(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only enabled providers are visited, in the order LocationManager returns them.
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null) {
                    GlobalParam.latitude = String.valueOf(l.getLatitude());
                    GlobalParam.longitude = String.valueOf(l.getLongitude());
                    // The first provider with a cached fix wins; later providers are not
                    // consulted.
                    break;
                }
            }
        } catch (SecurityException e) {
            // 未授予定位权限：位置保持为空
        }
    }
}
