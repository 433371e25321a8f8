package com.dalneno.common.util;

/**
 * Same digest as DigestUtil: a downloaded file is written under one and looked up under the other.
 */
public class HashUtil {

    public static String md5(String text) {
        return DigestUtil.md5(text);
    }
}
