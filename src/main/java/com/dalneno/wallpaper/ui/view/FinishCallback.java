/*
 * Single-method callback a caller implements to learn that something has finished.
 */
package com.dalneno.wallpaper.ui.view;

public interface FinishCallback {
	public void onFinish();
}
