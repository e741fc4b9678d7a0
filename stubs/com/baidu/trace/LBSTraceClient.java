/*
 * Stand-in for the Baidu trace SDK's client (Baidu's track cloud is not reachable): the track is kept
 * in the process. Starting the trace service and the gathering report success (status 0). While a
 * trace gathers, the device's positions are recorded with their time (seconds) under the trace's
 * entity name: the platform's last known location at the start (read as the app's LocationService
 * reads it), then each location the platform reports. A history-track query answers with the points
 * recorded for the entity asked within its start and end time, in the order recorded. Every callback
 * reaches its listener on the main thread.
 */
package com.baidu.trace;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnTraceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LBSTraceClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The recorded points by entity name. */
    private static final Map<String, List<TrackPoint>> TRACKS = new HashMap<>();
    private final Context context;
    private int gatherInterval;
    private Trace trace;
    private final LocationListener gather = new LocationListener() {
        public void onLocationChanged(Location l) {
            record(l);
        }
    };

    public LBSTraceClient(Context context) {
        this.context = context;
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
    }

    public void startTrace(Trace trace, final OnTraceListener listener) {
        this.trace = trace;
        MAIN.post(new Runnable() {
            public void run() {
                listener.onStartTraceCallback(0, "success");
            }
        });
    }

    public void startGather(final OnTraceListener listener) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = null;
            for (String provider : lm.getProviders(true)) {
                if (last == null) {
                    last = lm.getLastKnownLocation(provider);
                }
                lm.requestLocationUpdates(provider, gatherInterval * 1000L, 0, gather, Looper.getMainLooper());
            }
            if (last != null) {
                record(last);
            }
        } catch (SecurityException e) {
            // no location permission: nothing is gathered
        }
        MAIN.post(new Runnable() {
            public void run() {
                listener.onStartGatherCallback(0, "success");
            }
        });
    }

    private void record(Location l) {
        List<TrackPoint> track = TRACKS.get(trace.entityName);
        if (track == null) {
            TRACKS.put(trace.entityName, track = new ArrayList<>());
        }
        track.add(new TrackPoint(new LatLng(l.getLatitude(), l.getLongitude()), System.currentTimeMillis() / 1000));
    }

    public void queryHistoryTrack(final HistoryTrackRequest request, final OnTrackListener listener) {
        MAIN.post(new Runnable() {
            public void run() {
                HistoryTrackResponse response = new HistoryTrackResponse();
                List<TrackPoint> track = TRACKS.get(request.getEntityName());
                for (TrackPoint p : track == null ? new ArrayList<TrackPoint>() : track) {
                    if (p.getLocTime() >= request.getStartTime() && p.getLocTime() <= request.getEndTime()) {
                        response.getTrackPoints().add(p);
                    }
                }
                listener.onHistoryTrackCallback(response);
            }
        });
    }
}
