package com.dalneno.common.util;

import android.content.Context;

import com.dalneno.common.config.StoragePaths;

import java.io.File;

public class StorageUtil {

    /**
     * True when the volume holding the app's root directory has at least the given bytes free.
     */
    public static boolean hasEnoughSpace(Context context, long bytes) {
        return new File(StoragePaths.rootDir).getUsableSpace() >= bytes;
    }
}
