/*
 * Re-runs the fragment's ad processing on its adResponse field, read at the time run executes.
 */
package com.dalneno.wallpaper.ui.fragment;

class ReloadRunnable implements Runnable {

    final HotAndLatestBaseFragment fragment;

    ReloadRunnable(HotAndLatestBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.processAdResponse(fragment.adResponse);
    }
}
