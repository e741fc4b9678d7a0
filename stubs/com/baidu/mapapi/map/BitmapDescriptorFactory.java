/* Stand-in for the Baidu map SDK: makes marker icons (resolved when the map draws them). */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
