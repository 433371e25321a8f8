/*
 * Spreads setup over BaseActivity's hooks. initData marks the application ready and starts
 * background work. initListeners looks up the views. showNetworkError builds the drawer toggle and
 * the tab pager, and bindErrorClick attaches the drawer and page listeners. Both of those use the
 * views found in initListeners, so they fail if it has not run first. The update check reports
 * back through onSuccess or onFailed, and the connectivity receiver registered in initData is
 * released in onDestroy.
 */
package com.dalneno.wallpaper.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalneno.common.task.TaskCallback;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.base.BaseActivity;
import com.dalneno.wallpaper.config.ConfigManager;
import com.dalneno.wallpaper.constant.UpdateHelper;
import com.dalneno.wallpaper.job.UpdateCheckTask;
import com.dalneno.wallpaper.loading.UpdateInfo;
import com.dalneno.wallpaper.receiver.MainGlobalReceiver;
import com.dalneno.wallpaper.task.TaskExecutor;
import com.dalneno.wallpaper.ui.view.PagerSlidingTabStrip;
import com.dalneno.wallpaper.utils.ShortcutHelper;
import com.dalneno.wallpaper.utils.ToolbarUtils;

/**
 * The main screen: a drawer (settings, feedback, about) and the category, latest and hot tabs.
 * It also starts the config fetch, the update check, the shortcut and the network receiver.
 */
public class MainActivity extends BaseActivity implements
        NavigationView.OnNavigationItemSelectedListener, TaskCallback {

    String[] tabNames;

    AppBarLayout appBarLayout;

    NavigationView navigationView;

    /**
     * The drawer item last tapped; MainDrawerToggle unchecks it when the drawer closes.
     */
    int selectedItemId;

    /**
     * Package-private, so other classes in this package can update it; while it is true,
     * onBackPressed closes the drawer instead of leaving.
     */
    boolean drawerOpen = false;

    private DrawerLayout drawerLayout;

    private Toolbar toolbar;

    private PagerSlidingTabStrip tabStrip;

    private ViewPager viewPager;

    private MainGlobalReceiver globalReceiver;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initData() {
        super.initData();
        ((WallpaperApplication) getApplication()).setReady(true);
        ConfigManager.fetchConfig(this);
        if (UpdateHelper.shouldCheckUpdate(this)) {
            // This activity is the task's callback, so the result later arrives in onSuccess or
            // onFailed; the task runs on the general pool, not the download pool.
            UpdateCheckTask updateCheckTask = new UpdateCheckTask(this);
            updateCheckTask.setCallback(this);
            TaskExecutor.getInstance().execute(updateCheckTask);
        }
        ShortcutHelper.updateShortcut(this);
        // Kept in a field so onDestroy can unregister the same instance.
        globalReceiver = new MainGlobalReceiver(this);
        registerReceiver(globalReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.main_tabs);
        viewPager = (ViewPager) findViewById(R.id.main_viewpager);
        errorLayout = (LinearLayout) findViewById(R.id.net_tip_layout);
    }

    @Override
    protected void showNetworkError() {
        super.showNetworkError();
        // Clears the toolbar's own title; the app name appears in the separate R.id.title view
        // instead.
        ToolbarUtils.setTitle(this, "");
        ((TextView) findViewById(R.id.title)).setText(R.string.app_name);
        MainDrawerToggle drawerToggle = new MainDrawerToggle(this, this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        tabNames = getResources().getStringArray(R.array.main_tab_names);
        tabStrip.setDefaultIndex(0);
        viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        // The pager gets its adapter before the strip is bound to it, so the pages already exist
        // when the strip attaches.
        tabStrip.setViewPager(viewPager);
    }

    @Override
    protected void bindErrorClick() {
        super.bindErrorClick();
        // Drawer taps are routed to onNavigationItemSelected; page changes reach
        // MainPageChangeListener through the strip rather than the pager directly.
        navigationView.setNavigationItemSelectedListener(this);
        tabStrip.setOnPageChangeListener(new MainPageChangeListener(this));
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The id is recorded before the switch, even for an item that matches no case; such an
        // item only closes the drawers.
        selectedItemId = item.getItemId();
        switch (selectedItemId) {
            case R.id.nav_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.nav_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
        drawerLayout.closeDrawers();
        // Returning true tells NavigationView the item was handled, so it shows the item as
        // selected.
        return true;
    }

    /**
     * A newer version is one whose name differs from the installed one. The dialog needs this
     * screen; the notification shows only while the notification-bar setting is on.
     */
    @Override
    public void onSuccess(Object result) {
        UpdateInfo updateInfo = (UpdateInfo) result;
        // If the package lookup below fails, this stays empty, so any non-empty server version
        // counts as new.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only string equality is tested. For example, installed 2.1 with server 2.1 returns here,
        // but server 2.0 still goes on to show the prompts.
        if (updateInfo == null || TextUtils.isEmpty(updateInfo.versionName)
                || updateInfo.versionName.equals(versionName)) {
            return;
        }
        // The dialog is skipped while the activity is finishing, but the notification is still
        // requested.
        if (!isFinishing()) {
            UpdateHelper.showUpdateDialog(this, updateInfo);
        }
        UpdateHelper.showUpdateNotification(this, updateInfo);
    }

    @Override
    public void onFailed(Exception e) {
        // A failed check is only logged and nothing is shown to the user.
        e.printStackTrace();
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, back closes it and the activity stays.
        if (drawerOpen) {
            drawerLayout.closeDrawers();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super destroys the cached tab fragments, so they release what they loaded
        // and load again when the screen opens again in this process.
        ((WallpaperApplication) getApplication()).setReady(false);
        super.onDestroy();
        // The null check covers a destroy that happens before initData has registered the
        // receiver.
        if (globalReceiver != null) {
            unregisterReceiver(globalReceiver);
            globalReceiver = null;
        }
    }
}
