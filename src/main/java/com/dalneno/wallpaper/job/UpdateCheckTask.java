/*
 * Asks the update service about a newer app build, sending DeviceInfo.sourceType as the version
 * code. The reply string is parsed into an UpdateInfo, which becomes the task result. Network and
 * JSON exceptions leave doTask for BaseTask to handle.
 */
package com.dalneno.wallpaper.job;

import android.content.Context;

import com.dalneno.common.config.DeviceInfo;
import com.dalneno.common.request.NetworkException;
import com.dalneno.common.task.BaseTask;
import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.wallpaper.constant.ApiRequester;
import com.dalneno.wallpaper.loading.UpdateInfo;
import com.dalneno.wallpaper.request.ApiRequest;

import org.json.JSONException;

public class UpdateCheckTask extends BaseTask {

	private final String TAG = UpdateCheckTask.class.getSimpleName();

	private Context context;

	public UpdateCheckTask(Context context) {
		this.context = context;
	}
 
	@Override
	protected void doTask() throws NetworkException, JSONException {

		ApiRequester requester = new ApiRequester();
		ApiRequest request = new ApiRequest("http://update.apps.vendor.example/api/sjupdate/check");
		request.addParam("versioncode", DeviceInfo.sourceType + "");
		request.build();

		String responseStr = requester.requestString(request);
		// The check time is saved only once a response string has arrived, so a request that
		// throws leaves it unchanged. It is saved before parsing, so a JSON failure still counts
		// as a check.
		PreferenceUtil.putLong(context, "MAIN_REUEST_MYSELT_UPDATE", System.currentTimeMillis());
		setResult(new UpdateInfo(responseStr));

	}

}
