/*
 * Click handler that opens SettingActivity's language dialog and then records an analytics event
 * for the settings language entry.
 */
package com.dalneno.wallpaper.ui.activity;

import android.view.View;

import com.dalneno.wallpaper.utils.AnalyticsTracker;

class SettingLanguageClickListener implements View.OnClickListener {
	final SettingActivity settingActivity;
	SettingLanguageClickListener(SettingActivity activity){
		settingActivity = activity;
	}

	@Override
	public void onClick(View v) {
		settingActivity.showLanguageDialog();
		
		AnalyticsTracker.trackEventDetailed("左侧栏", "点击", "设置-语言");
	}
}
