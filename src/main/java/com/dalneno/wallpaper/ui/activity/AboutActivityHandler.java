/*
 * Updates the about screen's version label from handler messages: a what of 0 greys the label, and
 * a what of 1 carrying a String version colours the label and shows the about_new_version text
 * with that version.
 */
package com.dalneno.wallpaper.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.dalneno.instawallpaper.R;

class AboutActivityHandler extends Handler {
	final AboutActivity aboutActivity;

	AboutActivityHandler(AboutActivity activity){
		aboutActivity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		    switch (msg.what) {
		    case 0:
		    	aboutActivity.updateVersionView.setTextColor(aboutActivity.context.getResources().getColor(R.color.common_gray3));
		        break;
		    case 1:
		        Object obj = msg.obj;
		        // A what-1 message without a String obj leaves the label as it was; every message
		        // is then passed to the base handler.
		        if(obj instanceof String){
			        String version =(String) obj;
			        aboutActivity.updateVersionView.setTextColor(aboutActivity.context.getResources().getColor(R.color.single_choice_color));
			        aboutActivity.updateVersionView.setText(aboutActivity.getResources().getString(R.string.about_new_version,version));
			        break;
		        }
		    }
		    super.handleMessage(msg);
	 }
}
