/*
 * Sends one statistics report for a resource, request id, place and stat type through ApiClient.
 * The outcome is only logged, with separate log lines for a false return and a thrown exception.
 * doTask sets neither a result nor an error, so callers cannot see whether the report landed.
 */
package com.dalneno.wallpaper.job;

import com.dalneno.common.task.BaseTask;
import com.dalneno.common.util.Logger;
import com.dalneno.wallpaper.constant.ApiClient;

public class ReportTask extends BaseTask {

	private final String TAG = ReportTask.class.getSimpleName();

	private int resId;
	private String requestId;
	private int statType = 4;
	private String placeId = "";
	
	private int retries = 0;

	public ReportTask(int resId, String requestId, String placeId, int statType) {
		this.statType = statType;
		this.placeId = placeId;
		this.requestId = requestId;
		this.resId = resId;
	}

	@Override
	protected void doTask() {
		try { 
			final ApiClient client = new ApiClient();
			if (client.reportStat(resId, requestId, statType, 4, placeId)) {
				Logger.debug(TAG, "上报成功");
			} else {
				Logger.debug(TAG, "上报失败1");
			}

		} catch (Exception e) {
			Logger.debug(TAG, "上报失败2");
			e.printStackTrace();
		}
	}

}
