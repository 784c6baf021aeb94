/*
 * Reports when the app as a whole comes to the foreground or goes to the background. It counts the
 * app's activities that are between onStart and onStop. A move from 0 to 1 calls onFront, and a
 * drop to 0 calls onBack.
 */
package com.gartatec.soft.sh.union.platform.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用前后台切换监听，按已启动的 Activity 数量判断
 */
public class AppFrontBackHelper {

    /**
     * This counter is shared by every callback set that this helper registers.
     */
    private int startedCount = 0;

    /**
     * onFront when the first activity starts, onBack when the last one stops (not for a
     * configuration change, where a new instance starts right after).
     */
    public void register(Application application, OnAppStatusListener listener) {
        // Call register once per helper instance, because every registered callback set changes
        // the same startedCount.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: A starts (count 1, onFront). A then opens B: B starts (2) and A stops
                // (1), and neither callback fires. Pressing home stops B (0), which calls onBack.
                startedCount++;
                if (startedCount == 1) {
                    listener.onFront();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                if (startedCount == 0 && !activity.isChangingConfigurations()) {
                    listener.onBack();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
