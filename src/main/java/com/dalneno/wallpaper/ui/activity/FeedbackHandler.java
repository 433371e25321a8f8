/*
 * Turns the outcome of a feedback submission into UI. Message 0 logs success, shows a toast and
 * closes the feedback screen. Message 1 logs failure and shows a toast but leaves the screen open,
 * and other codes are ignored.
 */
package com.dalneno.wallpaper.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.utils.AnalyticsTracker;

class FeedbackHandler extends Handler {

    private final FeedbackActivity activity;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs it, so
     * messages are handled on that thread.
     */
    FeedbackHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0 :
                AnalyticsTracker.trackEventDetailed("左侧栏", "点击", "意见反馈-提交成功");
                Toast.makeText(activity.context, R.string.feedback_submit_succ, Toast.LENGTH_SHORT).show();
                activity.finish();
                break;

            case 1 :
                AnalyticsTracker.trackEventDetailed("左侧栏", "点击", "意见反馈-提交失败");
                Toast.makeText(activity.context, R.string.feedback_submit_error, Toast.LENGTH_SHORT).show();
                break;
        }
        super.handleMessage(msg);
    }
}
