package com.dalneno.wallpaper.job;

import com.dalneno.common.request.NetworkException;
import com.dalneno.common.task.BaseTask;
import com.dalneno.wallpaper.constant.ApiClient;

import org.json.JSONException;

public class JsonParseTask extends BaseTask {
	private String data;

	public JsonParseTask(String data) {
		this.data = data;
	}

	@Override
	protected void doTask() throws NetworkException, JSONException {
		ApiClient client = new ApiClient();
		setResult(client.loadDetail(data));
	}

}
