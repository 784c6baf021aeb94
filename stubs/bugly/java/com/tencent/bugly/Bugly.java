// Stand-in for Tencent Bugly (served, but it reports to remote servers and loads native code).
package com.tencent.bugly;

import android.content.Context;

/**
 * Crash reporting is off: init does nothing.
 */
public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
