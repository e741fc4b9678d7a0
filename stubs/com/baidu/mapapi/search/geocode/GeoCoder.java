/*
 * Stand-in for the Baidu search SDK's geocoder: Baidu's service is not reachable, so a reverse
 * geocode hands on to the platform's android.location.Geocoder (district = sub-locality, else
 * locality; street = thoroughfare) and reports RESULT_NOT_FOUND when it finds nothing. The result
 * reaches the listener on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        new Thread(new Runnable() {
            public void run() {
                final ReverseGeoCodeResult r = new ReverseGeoCodeResult();
                r.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                try {
                    List<Address> found = new Geocoder(SDKInitializer.getContext(), Locale.getDefault()).getFromLocation(option.location.latitude, option.location.longitude, 1);
                    if (found != null && !found.isEmpty()) {
                        Address a = found.get(0);
                        r.getAddressDetail().district = a.getSubLocality() != null ? a.getSubLocality() : a.getLocality();
                        r.getAddressDetail().street = a.getThoroughfare();
                        r.error = SearchResult.ERRORNO.NO_ERROR;
                    }
                } catch (Exception e) {
                    // no geocoder service: the result stays RESULT_NOT_FOUND
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        if (listener != null) {
                            listener.onGetReverseGeoCodeResult(r);
                        }
                    }
                });
            }
        }).start();
        return true;
    }
}
