/*
 * Relays a custom toggle's check change to the setting view's callback. It passes only the new on
 * or off state and does nothing when no callback is set.
 */
package com.dalneno.wallpaper.ui.view;

import com.rendalia.CustomToggle;
import com.rendalia.OnCheckChangedListener;

class SettingToggleListener implements OnCheckChangedListener {

	final SettingView view;

	SettingToggleListener(SettingView view) {
		this.view = view;
	}

	@Override
	public void onCheckChanged(CustomToggle toggle, boolean toggleOn) {
		if(view.listener != null){
			view.listener.onToggle(toggleOn);
		}
	}

}
