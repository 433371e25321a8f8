/*
 * Callback that receives a toggle's new on or off state.
 */
package com.dalneno.wallpaper.ui.view;

public interface ToggleCallback {
	public void onToggle(boolean toggleOn);
}
