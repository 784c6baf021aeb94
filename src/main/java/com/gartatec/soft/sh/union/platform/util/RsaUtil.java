package com.gartatec.soft.sh.union.platform.util;

import android.util.Base64;

/**
 * RSA 相关编码
 */
public class RsaUtil {

    /**
     * Base64 on one line, without line breaks.
     */
    public static String encryptBASE64(byte[] data) {
        // DEFAULT would insert a line break every 76 characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
