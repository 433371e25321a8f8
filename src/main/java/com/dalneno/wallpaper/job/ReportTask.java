package com.dalneno.wallpaper.job;

import com.dalneno.common.task.BaseTask;
import com.dalneno.common.util.Logger;
import com.dalneno.wallpaper.constant.ApiClient;

public class ReportTask extends BaseTask {

	private final String TAG = ReportTask.class.getSimpleName();

	private int reportId;
	private String reportKey;
	private int reportType = 4;
	private String reportContent = "";
	
	private int retries = 0;

	public ReportTask(int id, String key, String contentId, int type) {
		reportType = type;
		reportContent = contentId;
		reportKey = key;
		reportId = id;
	}

	@Override
	protected void doTask() {
		try { 
			final ApiClient client = new ApiClient();
			if (client.reportStat(reportId, reportKey, reportType, 4, reportContent)) {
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
