package com.dalneno.common.util;

import java.io.Closeable;

public class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        FileUtil.close(closeable);
    }
}
