/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lower-case hexadecimal text.
 */
package com.gartatec.soft.sh.union.platform.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Utils {

    /**
     * @return MD5 of the UTF-8 bytes as 32 lower-case hex digits
     */
    public static String encodeMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // The mask makes the byte unsigned so that -1 prints as "ff" rather than a
                // sign-extended value, and %02x pads small values, so 0x0a becomes "0a".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this is wrapped as an unchecked exception
            // and callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
