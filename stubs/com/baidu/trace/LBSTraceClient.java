/*
 * Stand-in for the Baidu trace SDK's client (Baidu's track cloud is not reachable): starting the
 * trace service and the gathering report success (status 0), and a history-track query answers with
 * no track points. Every callback reaches its listener on the main thread.
 */
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.LocationMode;
import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setInterval(int gatherInterval, int packInterval) {
    }

    public void startTrace(Trace trace, final OnTraceListener listener) {
        MAIN.post(new Runnable() {
            public void run() {
                listener.onStartTraceCallback(0, "success");
            }
        });
    }

    public void startGather(final OnTraceListener listener) {
        MAIN.post(new Runnable() {
            public void run() {
                listener.onStartGatherCallback(0, "success");
            }
        });
    }

    public void queryHistoryTrack(HistoryTrackRequest request, final OnTrackListener listener) {
        MAIN.post(new Runnable() {
            public void run() {
                listener.onHistoryTrackCallback(new HistoryTrackResponse());
            }
        });
    }
}
