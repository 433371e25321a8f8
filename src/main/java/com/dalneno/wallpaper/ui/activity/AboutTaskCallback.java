package com.dalneno.wallpaper.ui.activity;

import android.os.Message;
import android.text.TextUtils;

import com.dalneno.common.task.TaskCallback;
import com.dalneno.wallpaper.loading.UpdateInfo;

//关于页面数据
class AboutTaskCallback implements TaskCallback {
    final AboutActivity activity;
    AboutTaskCallback(AboutActivity activity){
        this.activity = activity;
    }

    public void onAboutLoaded(UpdateInfo updateInfo) {
        // Any exception while reading updateInfo, including a null result, sends 0 just like a
        // failed request.
        try {
            String versionName = updateInfo.versionName;
            // With no newer version the server answers an empty result.
            if (TextUtils.isEmpty(versionName)) {
                activity.handler.sendEmptyMessage(0);
                return;
            }
            activity.hasNewVersion = true;
            Message message = activity.handler.obtainMessage();
            message.obj = versionName;
            // what 1 carries the version name in obj; 0 signals failure. hasNewVersion is set only on
            // this path.
            message.what = 1;
            activity.handler.sendMessage(message);
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onFailed(Exception e) {
        activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onSuccess(Object result) {
        onAboutLoaded((UpdateInfo) result);
    }
}
