/*
 * Does the background part of sharing. It writes the bundled share icon when no image file exists,
 * closes the loading dialog, then opens the share chooser.
 */
package com.dalneno.wallpaper.share;

import android.content.Context;

import java.io.File;

class ShareTask implements Runnable {

    private Context context;

    public ShareTask(Context context){
        this.context = context;
    }

    @Override
    public void run() {
        if (!new File(ShareUtils.imagePath).exists()) {
            ShareUtils.saveDefaultImage(context);
        }
        ShareUtils.dismissDialog();
        ShareUtils.shareImage(context);
    }
}
