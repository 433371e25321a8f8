/*
 * Retry button handler for the error view. It restarts loading by calling the pager's loadData
 * again, with no guard against repeated taps here.
 */
package com.dalneno.wallpaper.ui.view;

import android.view.View;

/**
 * 错误视图中"重试"按钮的点击监听器：调用 loadData() 重新加载。
 */
class RetryClickListener implements View.OnClickListener {
    final LoadingPager pager;

    RetryClickListener(LoadingPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        pager.loadData();
    }
}
