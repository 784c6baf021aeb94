/*
 * Shows centered toast messages through one shared Toast that is created on first use and then
 * reused, so a new message replaces the text of the current toast instead of stacking another one.
 * init must run before the first show call, because the shared toast is built from the stored
 * context. Each show variant sets text, duration and center gravity on that instance, and
 * cancelToast hides it while keeping it for reuse.
 */
package com.gartatec.soft.sh.union.platform.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * @类名: ToastUtil
 * @包名: com.gartatec.soft.sh.union.platform.util
 * @描述: 解决Toast重复显示不消失的问题
 */
public class ToastUtil {
    /**
     * Null until the first show or showLong call; after that the same instance serves all four
     * show methods and cancelToast.
     */
    private static Toast mToast;

    /**
     * Read only when the shared toast is first built, so calling init again later does not change
     * the toast already created.
     */
    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    /**
     * 显示短时间的Toast弹窗，使用复用的方式，避免重复显示不消失的问题
     */
    public static void show(CharSequence msg) {
        // Only the first call builds the toast; later calls swap text and duration, so a short
        // message after a long one goes back to LENGTH_SHORT.
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * 显示长时间的Toast弹窗，使用复用的方式，避免重复显示不消失的问题
     */
    public static void showLong(CharSequence msg) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_LONG);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * 显示短时间的Toast弹窗，使用复用的方式，避免重复显示不消失的问题
     */
    public static void show(int msgResId) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msgResId, Toast.LENGTH_SHORT);
        } else {
            // The resource id is resolved to its string by the existing toast.
            mToast.setText(msgResId);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * 显示长时间的Toast弹窗，使用复用的方式，避免重复显示不消失的问题
     */
    public static void showLong(int msgResId) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msgResId, Toast.LENGTH_LONG);
        } else {
            mToast.setText(msgResId);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * 取消弹窗显示
     */
    public static void cancelToast() {
        // Does nothing before any toast exists; the cancelled instance is kept and shown again by
        // the next show call.
        if (mToast != null) {
            mToast.cancel();
        }
    }
}
