/*
 * Shows the about screen. The BaseActivity hooks set the layout, look up views, fill in the title
 * and the installed version name, start an update check and attach this activity as the click
 * listener. The check hands an UpdateCheckTask with an AboutTaskCallback to TaskExecutor. The
 * package-private hasNewVersion flag decides whether tapping the update row opens the store page.
 * The other rows open the website, the Facebook or Twitter intent, or the privacy page in
 * WebViewActivity, each followed by an analytics event.
 */
package com.dalneno.wallpaper.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneno.common.util.DensityUtil;
import com.dalneno.common.util.Logger;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.base.BaseActivity;
import com.dalneno.wallpaper.config.ConfigManager;
import com.dalneno.wallpaper.constant.IntentHelper;
import com.dalneno.wallpaper.job.UpdateCheckTask;
import com.dalneno.wallpaper.task.TaskExecutor;
import com.dalneno.wallpaper.ui.view.AboutView;
import com.dalneno.wallpaper.ui.webview.WebViewActivity;
import com.dalneno.wallpaper.utils.AnalyticsTracker;
import com.dalneno.wallpaper.utils.StoreUtils;
import com.dalneno.wallpaper.utils.ToolbarUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private final String tag = AboutActivity.class.getSimpleName();

    private final int stateIdle = 0x0000;

    private final int stateBusy = 0x0001;


    private TextView privacyView;

    private AboutView aboutUsView;

    private AboutView facebookView;

    private AboutView twitterView;

    private TextView currentVersionView;

    /**
     * Package-private, like hasNewVersion and handler, so other classes in this package can change
     * them. This file only sets its initial "latest version" text.
     */
    TextView updateVersionView;

    private RelativeLayout updateContainer;

    boolean hasNewVersion = false;

    Handler handler;

    public AboutActivity() {
        // The handler wraps this activity and exists from construction, before any lifecycle hook
        // runs.
        handler = new AboutActivityHandler(this);
    }

    /**
     * Hands the check to TaskExecutor instead of running it here. Its outcome goes to the
     * AboutTaskCallback built around this activity.
     */
    private void checkLatestVersion() {
        UpdateCheckTask updateCheckTask = new UpdateCheckTask(this);
        updateCheckTask.setCallback(new AboutTaskCallback(this));
        TaskExecutor.getInstance().execute(updateCheckTask);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_about);
        Logger.debug(tag, "高：" + DensityUtil.getScreenHeight(context));
        Logger.debug(tag, "寬：" + DensityUtil.getScreenWidth(context));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // These lookups must come before showNetworkError and bindErrorClick. Both dereference
        // these fields and would throw NullPointerException on null views.
        privacyView = (TextView) findViewById(R.id.tv_privacy);
        aboutUsView = (AboutView) findViewById(R.id.av_about_ac);
        facebookView = (AboutView) findViewById(R.id.av_about_fb);
        twitterView = (AboutView) findViewById(R.id.av_about_tt);
        currentVersionView = (TextView) findViewById(R.id.tv_current_version);
        updateVersionView = (TextView) findViewById(R.id.tv_update_version);
        updateContainer = (RelativeLayout) findViewById(R.id.rl_update_container);
    }

    @Override
    protected void showNetworkError() {
        super.showNetworkError();
        // The toolbar title is blanked, and the screen title goes into the layout's own title view
        // instead.
        ToolbarUtils.setTitle(this, "");
        ((TextView) findViewById(R.id.title)).setText(R.string.about_title);
        // Stays empty if the package lookup fails, so the version line is formatted with an empty
        // name.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Uses the package's version name, formatted into the about_current_version string.
        currentVersionView.setText(getString(R.string.about_current_version, versionName));
        updateVersionView.setText(getString(R.string.about_last_version));
        // Started only after both version texts are set, so the initial text is in place before
        // the task is queued.
        checkLatestVersion();
    }

    @Override
    protected void bindErrorClick() {
        super.bindErrorClick();
        privacyView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        facebookView.setOnClickListener(this);
        twitterView.setOnClickListener(this);
        updateContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_update_container: {
                // While hasNewVersion is false, taps on this row do nothing and log no event.
                if (hasNewVersion) {
                    Logger.debug(tag, "HasNewVersion:" + hasNewVersion);
                    StoreUtils.openStoreUrl(context, getPackageName());
                    AnalyticsTracker.trackEventDetailed("左侧栏", "点击", "关于我们-版本更新");
                }
            }
            break;
            case R.id.av_about_ac: {
                IntentHelper.openByAction(this, 2, "http://www.wallpaperapp.example");
                AnalyticsTracker.trackEventDetailed("左侧栏", "点击", "关于我们-进入官网");
            }
            break;
            case R.id.av_about_fb: {
                try {
                    Intent intent = IntentHelper.facebookIntent(this);
                    // A null intent starts nothing, but the event below is still tracked. An
                    // exception from startActivity skips the tracking and shows the no-browser
                    // toast.
                    if (intent != null) {
                        startActivity(intent);
                    }
                    AnalyticsTracker.trackEventDetailed("左侧栏", "点击", "关于我们-进入官方facebook");
                } catch (Exception e) {
                    Toast.makeText(context, R.string.about_no_browser,
                            Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.av_about_tt: {
                try {
                    Intent intent = IntentHelper.twitterIntent(this);
                    if (intent != null) {
                        startActivity(intent);
                    }
                    AnalyticsTracker.trackEventDetailed("左侧栏", "点击", "关于我们-进入官方twitter");
                } catch (Exception e) {
                    Toast.makeText(context, R.string.about_no_browser,
                            Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.tv_privacy: {
                // Asks ConfigManager for entry 102, with the bundled privacy page as the default.
                String url = ConfigManager.getUrl(
                        102,
                        "http://static.wallpaperapp.example/appsource/help/privacy-en.html?v=20160330"
                );

                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("URL",
                        url
                );
                Logger.debug(tag, "" + ConfigManager.getUrl(102, ""));
                // WebViewActivity receives the URL, a title flag and the localized privacy title
                // as extras.
                intent.putExtra("FromTitle", true);
                intent.putExtra("TITLE", getString(R.string.privacy_title));
                startActivity(intent);
                AnalyticsTracker.trackEventDetailed("左侧栏", "点击", "关于我们-进入隐私协议");
            }
            break;
        }
    }

}
