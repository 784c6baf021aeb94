// Stand-in for the app's server: the request signature rule of the app's network/HeaderInterceptor.
package com.gartatec.soft.sh.union.platform.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Values sorted by their lower-case keys, joined with "-", then the secret and the timestamp
 * appended; upper-case MD5 hex of that text.
 */
public final class Signature {

    public static final String SECRET = "SIGN_SECRET_PLACEHOLDER";

    private Signature() {
    }

    /** Keys as the app collects them (lower-case, repeats kept); values by key. */
    public static String sign(List<String> keys, Map<String, String> values, String timestamp) {
        List<String> sorted = new ArrayList<>(keys);
        Collections.sort(sorted);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < sorted.size(); i++) {
            builder.append(values.get(sorted.get(i)));
            if (i != sorted.size() - 1) {
                builder.append("-");
            }
        }
        if (builder.length() > 0) {
            builder.append("-");
        }
        builder.append(SECRET).append("-").append(timestamp);
        return md5(builder.toString()).toUpperCase(Locale.CHINA);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
