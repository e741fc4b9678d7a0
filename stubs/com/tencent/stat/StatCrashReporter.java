/* Stand-in for Tencent's crash reporting service: the settings are kept, nothing is reported. */
package com.tencent.stat;

import android.content.Context;

public class StatCrashReporter {
    private static final StatCrashReporter INSTANCE = new StatCrashReporter();
    private boolean instantReporting;
    private boolean javaCrashHandler;

    public static StatCrashReporter getStatCrashReporter(Context context) {
        return INSTANCE;
    }

    public void setEnableInstantReporting(boolean enable) {
        instantReporting = enable;
    }

    public void setJavaCrashHandlerStatus(boolean enable) {
        javaCrashHandler = enable;
    }
}
