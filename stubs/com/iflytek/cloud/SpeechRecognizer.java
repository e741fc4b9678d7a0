/*
 * Stand-in for the iFlytek speech recogniser (the speech service is not reachable). It keeps the
 * parameters set on it; as the recogniser is shared, RecognizerDialog reads them too. Setting
 * "params" to null clears them all.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    static final Map<String, String> PARAMS = new HashMap<>();

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        ready(listener);
        return new SpeechRecognizer();
    }

    public static String getParameter(String key) {
        return PARAMS.get(key);
    }

    public static void ready(final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            PARAMS.clear();
        } else {
            PARAMS.put(key, value);
        }
        return true;
    }
}
