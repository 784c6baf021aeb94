/*
 * Disables a TextView and counts down on it, showing the remaining whole seconds with a fixed
 * suffix. When the count ends it re-enables the view, restores the text given to setDefaultString
 * and calls the optional listener. setView must be called before start, because start uses the
 * view straight away.
 */
package com.gartatec.soft.sh.union.platform.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时按钮：计时中按钮不可点并显示剩余秒数，结束后恢复默认文字
 */
public class CountDownButtonHelper {

    private final int totalSec;
    private final int stepSec;
    private TextView view;
    private String defaultString;
    private OnFinishListener listener;
    private CountDownTimer countDownTimer;

    public CountDownButtonHelper(int totalSec, int stepSec) {
        this.totalSec = totalSec;
        this.stepSec = stepSec;
    }

    public void setView(TextView view) {
        this.view = view;
    }

    public void setDefaultString(String defaultString) {
        this.defaultString = defaultString;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void start() {
        view.setEnabled(false);
        // Both durations are converted from seconds to milliseconds in long arithmetic. stepSec
        // sets how often onTick runs, so a step of 1 updates the text every second.
        countDownTimer = new CountDownTimer(totalSec * 1000L, stepSec * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the milliseconds up to whole seconds, so a partial second still shows:
                // 59,400 ms gives (59400 + 999) / 1000 = 60, and 1 ms gives 1, never 0.
                view.setText(String.valueOf((millisUntilFinished + 999) / 1000).concat("秒后重新获取"));
            }

            @Override
            public void onFinish() {
                view.setEnabled(true);
                view.setText(defaultString);
                if (listener != null) {
                    listener.finish();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Stops the count-down without calling the finish listener.
     */
    public void destroy() {
        if (countDownTimer != null) {
            // Cancelling does not re-enable the view or restore its text; the view keeps its last
            // countdown state.
            countDownTimer.cancel();
        }
    }

    public interface OnFinishListener {
        void finish();
    }
}
