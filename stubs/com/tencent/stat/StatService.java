/* Stand-in for Tencent's usage statistics service: nothing is recorded or sent. */
package com.tencent.stat;

import android.app.Application;

public class StatService {
    public static void registerActivityLifecycleCallbacks(Application application) {
    }
}
