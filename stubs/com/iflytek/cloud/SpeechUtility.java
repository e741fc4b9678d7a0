/* Stand-in for the iFlytek speech SDK: its start-up call (no speech service is reachable here). */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
