/*
 * Hashes text to a lower-case hex MD5 string.
 */
package com.dalneno.common.util;

import java.security.MessageDigest;

public class DigestUtil {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, e.g. "abc" gives "900150983cd24fb0d6963f7d28e17f72".
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps a negative byte as two hex digits, e.g. byte -1 gives
                // "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null text, comes out as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
