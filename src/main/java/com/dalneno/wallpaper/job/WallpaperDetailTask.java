/*
 * A BaseTask that loads one wallpaper's detail from the given URL through ApiClient and stores it
 * as the task's result.
 */
package com.dalneno.wallpaper.job;

import com.dalneno.common.request.NetworkException;
import com.dalneno.common.task.BaseTask;
import com.dalneno.wallpaper.constant.ApiClient;

import org.json.JSONException;

public class WallpaperDetailTask extends BaseTask {
	private String url;

	public WallpaperDetailTask(String url) {
		this.url = url;
	}

	@Override
	protected void doTask() throws NetworkException, JSONException {
		ApiClient client = new ApiClient();
		setResult(client.loadDetail(url));
	}

}
