/*
 * Settings screen that shows the notification and push preferences on two switch views, measures
 * the cache in the background, and offers dialogs for clearing the image cache and picking a
 * language. View fields are looked up in initListeners, preference state is loaded in
 * showNetworkError, and listener objects are attached in bindErrorClick, so those three must run
 * in that order or the later ones hit null fields. Each listener and dialog callback class is
 * constructed with this activity. Cache work goes through the shared TaskExecutor rather than the
 * UI thread.
 */
package com.dalneno.wallpaper.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalneno.common.config.LanguageManager;
import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.base.BaseActivity;
import com.dalneno.wallpaper.task.TaskExecutor;
import com.dalneno.wallpaper.ui.view.SettingView;
import com.dalneno.wallpaper.utils.ToolbarUtils;

import java.io.File;

/**
 * Settings: notification-bar prompts, push messages, cache size and clearing, and the language.
 */
public class SettingActivity extends BaseActivity {

    SettingView notificationSetting;

    SettingView pushSetting;

    /**
     * 0 when push is on, 1 when it is off; set by the push toggles.
     */
    int currentSwitchState;

    TextView cacheSizeText;

    private View clearCacheView;

    private View languageView;

    Handler handler;

    public SettingActivity() {
        handler = new SettingHandler(this);
    }

    /**
     * The directory holding the image caches: the external cache directory, or the internal one
     * without mounted storage, as the Glide module chooses.
     */
    final File getCacheDirectory() {
        // Both checks are needed: getExternalCacheDir can return null even while storage reports
        // mounted, and then the internal cache directory is used instead.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && getExternalCacheDir() != null) {
            return getExternalCacheDir();
        }
        return getCacheDir();
    }

    final void showClearCacheDialog() {
        new MaterialDialog.Builder(this).title(R.string.settings_clear_cache)
                .content(R.string.settings_clear_cache_confirm)
                .positiveText(R.string.common_ok).onPositive(new ClearCacheDialogCallback(this))
                .negativeText(R.string.common_cancel).onNegative(new SettingDialogDismissListener(this))
                .show();
    }

    /**
     * Clearing runs on a worker thread, since Glide's disk cache cannot be cleared on the UI
     * thread.
     */
    final void clearImageCache() {
        TaskExecutor.getInstance().execute(new ClearCacheRunnable(this));
    }

    final void showLanguageDialog() {
        new MaterialDialog.Builder(this).title(R.string.settings_language)
                .items(R.array.settings_languages)
                .itemsCallbackSingleChoice(LanguageManager.getInstance().getCurrentLanguageIndex(this),
                        new LanguageSelectCallback(this))
                .show();
    }

    /**
     * Stores the language and restarts this screen so it shows in the new language.
     */
    final void applyLanguage(String language) {
        LanguageManager.getInstance().saveLanguage(this, language);
        LanguageManager.getInstance().applyLocale(getApplicationContext());
        // The current screen finishes and a fresh one starts, so the new instance inflates its
        // layout after applyLocale has run and no screen in the old language stays on the back
        // stack.
        finish();
        startActivity(new Intent(this, SettingActivity.class));
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        notificationSetting = (SettingView) findViewById(R.id.sv_setting_notification);
        pushSetting = (SettingView) findViewById(R.id.sv_setting_push);
        clearCacheView = findViewById(R.id.rl_setting_clear_cache);
        cacheSizeText = (TextView) findViewById(R.id.tv_setting_cache_size);
        languageView = findViewById(R.id.rl_setting_language);
    }

    @Override
    protected void showNetworkError() {
        super.showNetworkError();
        ToolbarUtils.setTitle(this, "");
        ((TextView) findViewById(R.id.title)).setText(R.string.settings_title);
        // Both switches default to on when the preference was never written.
        notificationSetting.setSwitchState(PreferenceUtil.getBoolean(this, "SETTINGS_NOTIFICATION", true));
        boolean isPush = PreferenceUtil.getBoolean(this, "SETTINGS_PUSH", true);
        pushSetting.setSwitchState(isPush);
        // For example, SETTINGS_PUSH stored as false gives isPush false and currentSwitchState 1;
        // an unset key gives true and 0.
        currentSwitchState = isPush ? 0 : 1;
        // CacheSizeRunnable is queued on the TaskExecutor instead of running here on the UI
        // thread.
        TaskExecutor.getInstance().execute(new CacheSizeRunnable(this));
    }

    @Override
    protected void bindErrorClick() {
        super.bindErrorClick();
        // Each setting gets a click listener for its row and a separate check listener for its
        // switch.
        notificationSetting.setOnClickListener(new NotificationToggleClickListener(this));
        notificationSetting.setOnCheckListener(new NotificationSwitchListener(this));
        pushSetting.setOnClickListener(new PushToggleClickListener(this));
        pushSetting.setOnCheckListener(new PushSwitchListener(this));
        clearCacheView.setOnClickListener(new ClearCacheClickListener(this));
        languageView.setOnClickListener(new SettingLanguageClickListener(this));
    }
}
