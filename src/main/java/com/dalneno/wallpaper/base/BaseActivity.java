/*
 * Base activity that runs subclass setup hooks in a fixed order, keeps locale, BatSDK and
 * AnalyticsAgent calls in step with the lifecycle, and drives a shared network-error banner.
 * onCreate calls beforeInit, then initViews, initData, initListeners and initExtras, and only
 * after them reads errorLayout, so a subclass must assign errorLayout in one of those hooks for
 * the banner to work. From onCreate until onDestroy the activity is registered with EventBus and
 * shows or hides the banner from NetworkStateEvent posts.
 */
package com.dalneno.wallpaper.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.batsdk.BatSDK;
import com.bumptech.glide.Glide;
import com.dalneno.analytics.AnalyticsAgent;
import com.dalneno.common.config.LanguageManager;
import com.dalneno.common.util.NetworkUtil;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.ui.view.LoadStatus;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    protected TextView errorText;
    protected LinearLayout errorLayout;

    /**
     * 资源加载状态
     */
    public LoadStatus resolveLoadState(Object content) {
        if (content == null) {
            return LoadStatus.EMPTY;
        } else if (content instanceof List && ((List) content).size() == 0) {
            return LoadStatus.EMPTY;
        } else {
            return LoadStatus.SUCCESS;
        }
    }


    /**
     * 页面初始化之前调用
     */
    protected void beforeInit() {

    }

    /**
     * 页面控件初始化
     */
    protected abstract void initViews();

    /**
     * 页面数据初始化
     */
    protected void initData() {

    }

    /**
     * 页面监听初始化
     */
    protected void initListeners() {

    }


    /**
     * 页面初始化补充
     */
    protected void initExtras() {

    }

    /**
     * Checks connectivity once, at creation; when online it leaves errorLayout's visibility as the
     * layout defined it.
     */
    protected void showNetworkError() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            if (errorLayout != null)
                errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * errorText is looked up here, so onEventMainThread depends on this having run with a non-null
     * errorLayout.
     */
    protected void bindErrorClick() {
        if (errorLayout != null) {
            errorLayout.setOnClickListener(new SettingsClickListener(this));
            errorText = (TextView) errorLayout.findViewById(R.id.tv_net_tip);
        }
    }

    public Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Any exception in setup, including one from a subclass hook, is printed and swallowed, so
        // the remaining hooks are skipped while the activity stays open.
        try {
            // Runs before super.onCreate, so subclasses can act before the framework restores
            // state.
            beforeInit();
            super.onCreate(savedInstanceState);
            context = this;
            LanguageManager.getInstance().applyLocale(this);
            EventBus.getDefault().register(this);
            initViews();
            initData();
            initListeners();
            initExtras();
            // Must follow the init hooks because it needs errorLayout to be assigned.
            showNetworkError();
            bindErrorClick();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dropping the reference makes onEventMainThread do nothing if an event still arrives
        // afterwards.
        if (errorLayout != null) {
            errorLayout.removeAllViews();
            errorLayout = null;
        }
    }

    /**
     * State 0 hides the banner; any other value shows it with the offline text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkStateEvent event) {
        if (errorLayout != null) {
            if (event.getState() == 0) {
                errorLayout.setVisibility(View.GONE);
            } else {
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText(R.string.main_prompt_neterro_temp);
            }
        }
    }

    @Override
    protected void onPause() {
        // BatSDK is told before super.onPause; an AnalyticsAgent failure is caught so it cannot
        // break the pause.
        BatSDK.onPause(this);
        super.onPause();

        try {
            AnalyticsAgent.onPause(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reapplied here and in onResume so an activity returning from the back stack picks up the
        // current language setting.
        LanguageManager.getInstance().applyLocale(this);
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            LanguageManager.getInstance().applyLocale(this);
            BatSDK.onResume(this);
            AnalyticsAgent.onResume(this);
            // Resumes this activity's Glide image requests if they were paused.
            if (Glide.with(this).isPaused()) {
                Glide.with(this).resumeRequests();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
