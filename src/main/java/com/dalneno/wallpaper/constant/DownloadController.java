/*
 * Downloads the current wallpaper of a caller-supplied list and handles what follows: a progress
 * dialog, the floating button icon, the move of the finished file into the gallery, statistics
 * reports and a chooser of apps that accept the image. The list and currentIndex are shared state,
 * and most actions go through getCurrentItem or hasCurrentItem so that a shrunk or cleared list
 * returns early instead of failing. showDownloadDialog stores the activity, builds the dialog and
 * calls startDownload, which hands a DownloadTask to the shared downloader with a
 * DownloadCallback. finishDownload then renames the ".tmp" file and registers it with the media
 * store. Files live in DownloadTask.DOWNLOAD_DIR, named by the MD5 of the wallpaper id.
 */
package com.dalneno.wallpaper.constant;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalneno.common.request.QueryBuilder;
import com.dalneno.common.util.DigestUtil;
import com.dalneno.common.util.Logger;
import com.dalneno.common.util.NetworkUtil;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.dialog.MessageDialog;
import com.dalneno.wallpaper.task.TaskExecutor;
import com.dalneno.wallpaper.job.DownloadTask;
import com.dalneno.wallpaper.job.ReportTask;
import com.dalneno.wallpaper.ui.activity.DownloadState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadController {

    final String TAG = DownloadController.class.getSimpleName();
    private final int statusIdle = 0;
    private final int statusDownloading = 1;
    private final int statusDownloaded = 2;
    boolean autoStart;
    private FloatingActionButton fab;
    Activity activity;
    /**
     * Built in the constructor with a reference back to this controller.
     */
    Handler handler;
    List<Wallpaper> items = new ArrayList<>();
    /**
     * Index into items of the wallpaper being acted on. getCurrentItem lowers it to the last index
     * when the list has shrunk.
     */
    int currentIndex;
    /**
     * Reset to false each time the download dialog is built.
     */
    boolean cancelled = false;
    MaterialDialog downloadDialog;
    TextView progressText;
    /**
     * startDownload checks it and sets it before queuing a task, so a second call while a task is
     * running does nothing.
     */
    boolean downloading = false;
    MessageDialog cropToolDialog;

    public DownloadController() {
        handler = new DownloadHandler(this);
    }

    /**
     * Lists activities that accept ACTION_ATTACH_DATA for the image. Entries whose package name is
     * a prefix of "com.dalneno.instawallpaper" come first, and the last one found is taken out of
     * the rest so it is not listed twice.
     */
    List<ResolveInfo> queryImageApps(File file, Context context) {
        Uri fileUri = Uri.fromFile(file);
        // 使用ATTACH_DATA，让手机上所有图片类的应用显示出来
        Intent cropIntent = new Intent(Intent.ACTION_ATTACH_DATA);
        cropIntent.setDataAndType(fileUri, "image/*");
        cropIntent.putExtra("mimeType", "image/*");
        PackageManager pm = context.getPackageManager();
        // With flags 0, this returns every activity whose intent filter matches ATTACH_DATA for an
        // image type.
        List<ResolveInfo> mInfo = pm.queryIntentActivities(cropIntent, 0);
        List<ResolveInfo> infoList = new ArrayList<>();
        ResolveInfo info = null;

        for (ResolveInfo r : mInfo) {

            if ("com.dalneno.instawallpaper".startsWith(r.activityInfo.packageName)) {
                infoList.add(r);
                info = r;
            }
        }
        if (info != null) {
            mInfo.remove(info);
            infoList.addAll(mInfo);
        } else {
            infoList.addAll(mInfo);
        }
        return infoList;
    }

    /**
     * Sends the image straight to the chosen activity by explicit component, using request code 1
     * for the result. A null choice does nothing.
     */
    final void openWithApp(Activity activity, File file, ResolveInfo info) {
        if (info != null) {// 启动选择的应用

            final ComponentName cn = new ComponentName(info.activityInfo.packageName,
                    info.activityInfo.name);
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(Uri.fromFile(file), "image/*");
            intent.putExtra("mimeType", "image/*");
            intent.setComponent(cn);
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Being synchronized together with the downloading flag keeps two quick calls from both
     * starting a task. It returns silently when there is no current item or no download URL. When
     * offline, it marks the item as DownloadState.DOWNLOAD, refreshes the button and shows a toast
     * instead.
     */
    private synchronized void startDownload() {
        if (!hasCurrentItem()) {
            return;
        }
        if (downloading) {
            return;
        }
        Wallpaper currentItem = getCurrentItem();
        if (currentItem == null) {
            return;
        }
        final String downloadUrl = currentItem.downUrl;
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            items.get(currentIndex).setState(DownloadState.DOWNLOAD);
            refreshFabIcon();
            Toast.makeText(WallpaperApplication.getInstance(), R.string.net_error, Toast
                    .LENGTH_SHORT).show();
            return;
        }
        downloading = true;
        // One DownloadCallback receives both completion and progress. prepare runs on the calling
        // thread before the task is queued on the downloader executor.
        DownloadTask task = new DownloadTask(activity, downloadUrl, currentItem.id);
        DownloadCallback listener = new DownloadCallback(this, task);
        task.setCallback(listener);
        task.setProgressListener(listener);
        task.prepare();
        TaskExecutor.getDownloader().execute(task);
    }

    /**
     * Removes a partial download. For id 42 the path is DOWNLOAD_DIR + md5("42") + ".tmp", the
     * same name that finishDownload looks for.
     */
    final void deleteTempFile() {
        if (hasCurrentItem()) {
            Wallpaper currentItem = getCurrentItem();
            if (currentItem == null) {
                return;
            }
            String fixedFileName = String.valueOf(currentItem.id);
            if (TextUtils.isEmpty(fixedFileName)) {
                return;
            }
            File tempFile = new File(DownloadTask.DOWNLOAD_DIR + DigestUtil.md5(fixedFileName)
                                             + ".tmp");
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
    }


    /**
     * Does nothing until setFab has been called.
     */
    final void refreshFabIcon() {
        if (fab != null) {
            updateFabIcon(fab, currentIndex);
        }
    }

    /**
     * Turns the finished ".tmp" file into the final one by removing ".tmp" from its path. It then
     * adds the file to the media store and asks the media scanner to index it. If the temp file is
     * missing, nothing happens.
     */
    final void finishDownload() {
        String fixedFileName;
        // 修改文件名称，去掉".tmp"后缀
        Wallpaper currentItem = getCurrentItem();
        if (currentItem == null) {
            return;
        }
        fixedFileName = String.valueOf(currentItem.id);
        if (TextUtils.isEmpty(fixedFileName)) {
            return;
        }

        Logger.debug(TAG, "fixedFileName:" + fixedFileName);
        File tempFile = new File(DownloadTask.DOWNLOAD_DIR + DigestUtil.md5(fixedFileName)
                                         + ".tmp");
        if (tempFile.exists()) {
            String downloadPath = tempFile.toString();
            downloadPath = downloadPath.replace(".tmp", "");
            tempFile.renameTo(new File(downloadPath));
            insertToGallery(downloadPath);

            MediaScannerConnection.scanFile(WallpaperApplication.getInstance(),
                                            new String[]{downloadPath},
                                            null, null);

        }
    }

    /**
     * Clearing the field lets showDownloadDialog build a new dialog on the next call.
     */
    final void dismissDownloadDialog() {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
    }


    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Expected final path of a wallpaper's download, without the ".tmp" suffix, or null for a null
     * item. It does not check whether the file exists.
     */
    public File getLocalFile(Wallpaper item) {
        File file = null;
        if (item != null) {
            String fixedFileName = String.valueOf(item.id);
            if (!TextUtils.isEmpty(fixedFileName)) {
                file = new File(DownloadTask.DOWNLOAD_DIR + DigestUtil.md5(fixedFileName));
            }
        }
        return file;
    }

    /**
     * The placeid and reqid values are taken from the query string of the item's download URL, and
     * st is passed through as the stat type.
     */
    public void reportDownloadStat(int st) {
        if (hasCurrentItem()) {
            Wallpaper item = getCurrentItem();
            if (item == null) {
                return;
            }
            String url = item.downUrl;
            QueryBuilder queryBuilder = new QueryBuilder(url);
            String placeId = queryBuilder.getParam("placeid");
            String reqId = queryBuilder.getParam("reqid");
            startStatTask(item.id, reqId, placeId, st);
        }

    }

    /**
     * Each call starts a new plain thread for the ReportTask, and nothing waits for it.
     */
    public void startStatTask(int resId, String reqId, String placeId, int stype) {
        ReportTask statTask = new ReportTask(resId, reqId, placeId, stype);
        new Thread(statTask).start();
    }


    /**
     * Returns early when there is no current file or the chooser dialog is already showing, so
     * repeated taps don't queue more queries.
     */
    public void showCropToolChooser(Activity activity) {
        File file = getCurrentFile();
        if (file == null) {
            return;
        }
        if (cropToolDialog != null) {
            if (cropToolDialog.isShowing()) {
                return;
            }
        }
        TaskExecutor.getWorker().post(new CropToolQueryTask(this, file, activity));
    }

    /**
     * Stores the activity (used by startDownload and refreshFabIcon) and autoStart, then refuses
     * to start when offline or while the dialog is already showing. The dialog and progressText
     * exist before startDownload runs. It is made non-cancelable so back presses and outside taps
     * don't close it, and the Cancel button goes to DownloadCancelListener. Errors from show are
     * printed and ignored.
     */
    public void showDownloadDialog(Activity activity, boolean autoStart) {
        this.activity = activity;
        this.autoStart = autoStart;
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            Toast.makeText(WallpaperApplication.getInstance(), R.string.net_error, Toast
                    .LENGTH_SHORT).show();
            return;
        }
        if (downloadDialog != null) {
            if (downloadDialog.isShowing()) {
                return;
            }
        }
        View dialogView = LayoutInflater.from(activity).inflate(R.layout
                                                                        .dialog_wallpaper_download,
                                                                null);
        // init dialog
        progressText = (TextView) dialogView.findViewById(R.id.tv_progress);
        // Starts the progress label with the value 0.
        String progress = activity.getResources().getString(R.string
                                                                    .picture_download_dialog_progress,
                                                            0);
        progressText.setText(progress);
        downloadDialog = new MaterialDialog.Builder(this.activity)
                .title(R.string.common_prompt)
                .titleColor(activity.getResources().getColor(R.color.common_gray3))
                .customView(dialogView, true)
                .negativeText(R.string.common_cancel)
                .negativeColor(activity.getResources().getColor(R.color.common_gray3))
                .onNegative(new DownloadCancelListener(this)).build();
        cancelled = false;
        startDownload();
        try {
            downloadDialog.setCancelable(false);
            downloadDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFab(FloatingActionButton fab) {
        this.fab = fab;
    }

    /**
     * Shows the set-wallpaper icon when the item at position is DOWNLOADED and the download icon
     * otherwise. The guard checks currentIndex, not position, so position must be a valid index
     * into items.
     */
    public void updateFabIcon(FloatingActionButton fab, int position) {
        if (items == null) {
            return;
        }
        if (!hasCurrentItem()) {
            return;
        }
        if (items.get(position).getState() == DownloadState.DOWNLOADED) {
            fab.setImageResource(R.drawable.wallpaper_detail_setting);
        } else {
            fab.setImageResource(R.drawable.wallpaper_download_btn_normal);
        }

    }

    /**
     * The previous list is emptied before the reference is replaced, so anyone else holding that
     * list sees it empty.
     */
    public void setItems(List<Wallpaper> items) {
        if (this.items != null) {
            this.items.clear();
        }
        this.items = items;
    }

    /**
     * Returns false only when external storage is not mounted; otherwise it returns true, even if
     * the insert throws. The row records the current time as the date taken, the path and the MIME
     * type read from the file.
     */
    public boolean insertToGallery(String mImagePath) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        ContentValues values = new ContentValues();
        try {
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            // The file has no extension: its own bytes give its type.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding only the bounds reads the header without allocating a bitmap and still
            // fills in outMimeType.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mImagePath, options);
            values.put("mime_type", options.outMimeType);
            values.put(MediaStore.MediaColumns.DATA, mImagePath);
            WallpaperApplication.getInstance().getContentResolver().insert
                    (MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public List<Wallpaper> getItems() {
        return items;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * When the list has shrunk, it lowers currentIndex to the last index and keeps the new value.
     * For example, with 3 items and currentIndex 5, the index becomes 2 and the third item is
     * returned. An empty list, or any exception from get, gives null.
     */
    public Wallpaper getCurrentItem() {
        Wallpaper currentItem;
        try {
            if (items != null) {
                // items有可能被清空
                if (items.size() != 0 && currentIndex > items.size() - 1) {
                    currentIndex = items.size() - 1;
                }
                currentItem = items.get(currentIndex);
            } else {
                currentItem = null;
            }
        } catch (Exception ignored) {
            currentItem = null;
        }
        return currentItem;
    }

    /**
     * Unlike getCurrentItem, this does not adjust the index: with 3 items and currentIndex 5 it
     * returns false. A negative index throws inside the try and also gives false.
     */
    public boolean hasCurrentItem() {
        boolean hasItem;
        try {
            if (items == null) {
                hasItem = false;
            } else if (items.size() > currentIndex && items.get(currentIndex) != null) {
                hasItem = true;
            } else {
                hasItem = false;
            }
        } catch (Exception ignored) {
            hasItem = false;
        }
        return hasItem;
    }

    /**
     * Null when there is no current item; otherwise the expected final path, which may not exist
     * yet.
     */
    public File getCurrentFile() {
        return getCurrentItem() == null ? null : getLocalFile(getCurrentItem());
    }


    /**
     * Does nothing if no dialog was built or it is already showing.
     */
    public void resumeDownloadDialog() {
        if (downloadDialog != null && !downloadDialog.isShowing()) {
            downloadDialog.show();
        }
    }

    /**
     * Dismisses and drops both dialogs and empties the item list, so there is no current item
     * until setItems is called again. Any exception is ignored.
     */
    public void releaseDialogs() {
        try {
            if (downloadDialog != null && downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
            downloadDialog = null;
            if (cropToolDialog != null && cropToolDialog.isShowing()) {
                cropToolDialog.dismiss();
            }
            cropToolDialog = null;
            if (items != null) {
                items.clear();
            }
        } catch (Exception ignored) {

        }
    }

}
