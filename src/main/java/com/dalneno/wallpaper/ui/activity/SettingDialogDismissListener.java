/*
 * Dialog button callback that dismisses the dialog it was clicked in, whatever action was pressed;
 * the SettingActivity passed in is only kept in a field.
 */
package com.dalneno.wallpaper.ui.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class SettingDialogDismissListener implements MaterialDialog.SingleButtonCallback {
	final SettingActivity settingActivity;

	SettingDialogDismissListener(SettingActivity activity){
		settingActivity = activity;
	}
	@Override
	public void onClick(@NonNull MaterialDialog dialog,
			@NonNull DialogAction which) {
		dialog.dismiss();
	}
}
