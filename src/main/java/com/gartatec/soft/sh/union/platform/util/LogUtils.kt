package com.gartatec.soft.sh.union.platform.util

import android.util.Log

/**
 * Debug log; a null message is logged as "null".
 */
object LogUtils {

    private const val TAG = "UnionPlatform"

    fun d(msg: String?) {
        // Log.d throws on a null message, and toString turns null into "null".
        Log.d(TAG, msg.toString())
    }
}
