/*
 * Shares an image and a download link through the system chooser. prepareShare clears canShare,
 * shows a loading dialog when the cached image file is missing, and queues ShareTask on
 * TaskExecutor. That task writes the default icon if needed, dismisses the dialog and calls
 * shareImage. shareImage shrinks files over 500 KB, builds an ACTION_SEND intent and sets canShare
 * back to true. The one dialog is held in a static field from the show call until the dismiss
 * call.
 */
package com.dalneno.wallpaper.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalneno.common.config.StoragePaths;
import com.dalneno.common.util.BitmapUtil;
import com.dalneno.common.util.Logger;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.config.ConfigManager;
import com.dalneno.wallpaper.task.TaskExecutor;

import java.io.File;
import java.lang.ref.SoftReference;

public class ShareUtils {

    private static final String TAG = ShareUtils.class.getSimpleName();
    /**
     * One file is reused across shares. Once it is written, later shares skip both the icon save
     * and the loading dialog.
     */
    static String imagePath = StoragePaths.rootDir + "/temp/InstaWallpaper2.jpg";
    /**
     * This is set back to true only after the chooser starts, so it stays false if shareImage
     * throws.
     */
    static boolean canShare = true;
    private static MaterialDialog progressDialog;

    public static void prepareShare(Context context) {
        try {
            canShare = false;
            if (!new File(imagePath).exists()) {
                // The dialog appears only when ShareTask will have to write the icon first. When
                // the file exists there is no dialog to dismiss.
                showLoadingDialog(context);
            }
            TaskExecutor.getInstance().execute(new ShareTask(context));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static void dismissDialog() {
        // Nulling the field makes a second dismiss do nothing and drops the reference to the
        // dialog and its context.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private static void showLoadingDialog(Context context) {
        // progress(true, 0) makes the dialog an indeterminate spinner with no count.
        progressDialog = new MaterialDialog.Builder(context).content(R.string.feedback_dialog_alert)
                .contentColorRes(R.color.common_gray3).progress(true, 0).show();
    }

    /**
	 * 分享图片和下载链接
	 */
    public static void shareImage(Context context) {

        try {

            String shareTitle = context.getString(R.string.app_name);
			String shareSubject = context.getString(R.string.app_name);
            // The link from ConfigManager is formatted into the picture_share_link string and used
            // as both the text and the SMS body.
            String shareDetail = WallpaperApplication.getInstance().getString(R.string.picture_share_link, ConfigManager.getUrl(
					9997, "http://vendor.example/wallpaper"));

			// 从资源文件获取应用的标题和文字信息
            Intent intent = new Intent(Intent.ACTION_SEND);

            if (!TextUtils.isEmpty(imagePath)) {
                File imgFile = new File(imagePath);
                if (imgFile.exists()) {
                    long length = imgFile.length();
                    // A 900 KB image of 1080x1920 is decoded, scaled to 720x1280 and saved back
                    // over the same path. The size is not checked again, so the result can still
                    // be above 500 KB.
                    if (length > 500 * 1024) {
                        Logger.warn(TAG, "图片大小大于了500k:" + imgFile.length());
                        Bitmap bitmap = BitmapUtil.decodeFile(imagePath);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        bitmap = BitmapUtil.scaleBitmap(bitmap, width * 2 / 3, height * 2 / 3);
                        BitmapUtil.saveBitmap(bitmap, imagePath);
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                }
            }

            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, shareDetail);
            intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The same text goes under "sms_body" for messaging apps that read that extra instead
            // of EXTRA_TEXT.
            intent.putExtra("sms_body", shareDetail);

            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title, shareTitle)));
            canShare = true;

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

    }

    static void saveDefaultImage(Context context) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 2;
            opts.inPurgeable = true;
            opts.inTempStorage = new byte[100 * 1024];
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inInputShareable = true;

            @SuppressWarnings("unchecked")
            SoftReference<Bitmap> softBitmap = new SoftReference(BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.share_icon));
            Bitmap bitmap = softBitmap.get();
            // The decode can return null, and a soft reference can be cleared before get, so
            // nothing is saved in either case.
            if (bitmap != null) {
                BitmapUtil.saveBitmap(bitmap, ShareUtils.imagePath);
                // The bitmap only serves to write the file, so it is recycled right after saving.
                if (!bitmap.isRecycled())
                    bitmap.recycle();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
