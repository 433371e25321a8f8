/*
 * Does the crop-and-set work for CropActivity and reports back through the activity's handler.
 * Action 1 cuts the framed region out of a screenshot, using the clip view's position plus fixed
 * dp offsets, and hands it to setWallpaper. Action 0 takes the crop view's result, scales it to
 * the screen height and sets it as the wallpaper directly, logging success or failure by crop
 * mode. Any other action does nothing.
 */
package com.dalneno.wallpaper.ui.activity;

import android.graphics.Bitmap;

import com.dalneno.common.util.DensityUtil;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class CropTask implements Runnable {
    private final int action;
    private final CropActivity activity;

    CropTask(CropActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 1:
                // Runs before the null check, so it happens even when no crop follows.
                activity.measureWindowInsets();

                if (activity.screenshot == null && activity.handler != null) {
                    // With no screenshot, message 1 is sent and no bitmap is created.
                    activity.handler.sendEmptyMessage(1);
                    break;
                }
                // Cut the framed area out of the source image
                activity.cropBitmap = Bitmap.createBitmap(activity.screenshot, activity.clipView.getTopX() + DensityUtil.dpToPx(1), activity.clipView.getTopY() + activity.statusBarHeight + activity.toolbarHeight + DensityUtil.dpToPx(10), activity.clipView.clipWidth - DensityUtil.dpToPx(2), activity.clipView.clipHeight - DensityUtil.dpToPx(35));
                // Both fields now refer to the same bitmap object.
                activity.scaledBitmap = activity.cropBitmap;
                activity.setWallpaper();
                break;

            case 0:
                // The value stays -1 only if something other than an Exception escapes, because
                // the finally block sends whatever value it holds.
                int result = -1;
                try {
                    activity.cropBitmap = activity.cropImageView.getCroppedImage();
                    // Scale to the screen height, keeping the aspect ratio
                    int h = (activity.cropBitmap.getWidth() * DensityUtil.getScreenHeight(activity.context)) / activity.cropBitmap.getHeight();
                    activity.cropBitmap = Bitmap.createScaledBitmap(activity.cropBitmap, h, DensityUtil.getScreenHeight(activity.context), true);
                    activity.wallpaperManager.setBitmap(activity.cropBitmap);
                    result = 0;

                    if (activity.cropImageView.getFullBitmap()) {
                        AnalyticsTracker.trackEventDetailed("详情页", "点击", "设置-自定义剪裁工具-滚屏-全部设置成功");
                    } else if (activity.cropImageView.getFreeBitmap()) {
                        AnalyticsTracker.trackEventDetailed("详情页", "点击", "设置-自定义剪裁工具-滚屏-自由设置成功");
                    } else {
                        AnalyticsTracker.trackEventDetailed("详情页", "点击", "设置-自定义剪裁工具-滚屏-标准设置成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = 1;

                    // The failure may come from cropImageView itself being null.
                    if (activity.cropImageView != null) {
                        if (activity.cropImageView.getFullBitmap()) {
                            AnalyticsTracker.trackEventDetailed("详情页", "点击", "设置-自定义剪裁工具-滚屏-全部设置失败");
                        } else if (activity.cropImageView.getFreeBitmap()) {
                            AnalyticsTracker.trackEventDetailed("详情页", "点击", "设置-自定义剪裁工具-滚屏-自由设置失败");
                        } else {
                            AnalyticsTracker.trackEventDetailed("详情页", "点击", "设置-自定义剪裁工具-滚屏-标准设置失败");
                        }
                    }
                } finally {
                    activity.handler.sendEmptyMessage(result);
                }
                break;
        }
    }
}
