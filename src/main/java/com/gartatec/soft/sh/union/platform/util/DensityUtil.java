/*
 * Converts a dp value to whole pixels by multiplying by the display density and rounding to the
 * nearest pixel.
 */
package com.gartatec.soft.sh.union.platform.util;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DensityUtil {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
