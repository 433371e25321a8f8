/*
 * Downloads one wallpaper into a shared folder. The constructor fixes the temp file path from the
 * wallpaper id and creates the folder if needed. doTask builds a signed ApiRequest and hands it,
 * with a DownloadProgressListener, to FileDownloader. Each failure is tracked by its exception
 * type and then turned into one localized error. The listener reads context, progressListener and
 * errorReported directly, so those fields stay package-visible.
 */
package com.dalneno.wallpaper.job;

import android.content.Context;

import com.dalneno.common.config.StoragePaths;
import com.dalneno.common.request.FileDownloader;
import com.dalneno.common.request.NetworkException;
import com.dalneno.common.task.BaseTask;
import com.dalneno.common.task.TaskState;
import com.dalneno.common.util.DigestUtil;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.request.ApiRequest;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

import java.io.File;
import java.io.IOException;

/**
 * 壁纸下载任务
 */
public class DownloadTask extends BaseTask {
	public final static String DOWNLOAD_DIR = StoragePaths.rootDir + "/InstaWallpaper/";

	private String url = "";
	private String fileName;
	private File saveDir;
	private File tempFile = null;
	ProgressCallback progressListener;

	Context context;

	boolean errorReported = false;

	public DownloadTask(Context context, String url, int wallpaperId) {
		this.context = context;
		this.url = url;
		this.fileName = String.valueOf(wallpaperId);

		// The name is the MD5 of the id text, so wallpaper 42 maps to md5("42") + ".tmp". The same
		// id always lands on the same temp file.
		this.tempFile = new File(DOWNLOAD_DIR + DigestUtil.md5(fileName) + ".tmp");
        saveDir = new File(DOWNLOAD_DIR);
		if (!saveDir.exists())
			saveDir.mkdirs();
	}
	
	public void setProgressListener(ProgressCallback l) {
		this.progressListener = l;
	}

	@Override
	protected void doTask() {

		try {

			ApiRequest request = new ApiRequest(url);
			request.build();

			FileDownloader file = new FileDownloader();
			file.downloadFile(request, tempFile, new DownloadProgressListener(this));

		} catch (Exception e) {
			// IOException is tested before NetworkException, and anything else counts as unknown.
			// Whatever the type, the user sees the same download-failed message.
			if (e instanceof IOException)
				AnalyticsTracker.trackEventDetailed("详情页", "点击", "下载-下载失败-写入失败");
			else if (e instanceof NetworkException)
				AnalyticsTracker.trackEventDetailed("详情页", "点击", "下载-下载失败-网络出错");
			else 
				AnalyticsTracker.trackEventDetailed("详情页", "点击", "下载-下载失败-未知错误");
			setError(new Exception(WallpaperApplication.getInstance().getResources().getString(R.string.picture_download_fail)));
		}

	}

	@Override
	public void reset() {
		// Clearing errorReported lets a rerun report a storage shortage again.
		state = TaskState.READY;
		errorReported = false;
	}

}
