/*
 * Tests later launches through the splash screen, the festival splash with its cached config and
 * image, and the main screen's drawer, network banner and remote config. It also tests the update
 * dialog and notification, the update-check interval and the launcher shortcut. Each test runs
 * after StubServer.start, builds activities with Robolectric, and reads results from preferences,
 * started intents, broadcasts, dialogs and notifications. Polling helpers come from StartAppTest:
 * waitFor keeps calling a lambda until it yields a non-null value and returns that value, while
 * waitForList, texts and names read the lists of the main tabs. Several tests set the agreement
 * preference first so a launch skips the first-run guide.
 */
package com.dalneno.wallpaper.ui.activity;

import static com.dalneno.wallpaper.StartAppTest.names;
import static com.dalneno.wallpaper.StartAppTest.texts;
import static com.dalneno.wallpaper.StartAppTest.waitFor;
import static com.dalneno.wallpaper.StartAppTest.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.common.config.StoragePaths;
import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.StubServer;
import com.dalneno.wallpaper.config.ConfigManager;
import com.dalneno.wallpaper.constant.LoadingRepository;
import com.dalneno.wallpaper.constant.UpdateHelper;
import com.dalneno.wallpaper.loading.UpdateInfo;
import com.dalneno.wallpaper.ui.view.SplashAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Later launches, the main screen (drawer, network banner, config), the update prompt and the
 * home-screen shortcut against stubs/server, and the rules they rest on. StartAppTest covers the
 * first run and the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    /**
     * Preference flag for the accepted agreement; once true the splash hides its guide button, and
     * without it no festival is shown.
     */
    private static final String AGREEMENT = "LOADING_PANDASPACE_AGREEMENT";
    /**
     * Preference holding the path of the downloaded festival image; it stays empty until the
     * splash config refresh has saved the image.
     */
    private static final String FESTIVAL_IMAGE = "LOADING_FESTIVAL_IMAGE_FILE_PATH";

    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void laterLaunchGoesOnByItselfThenShowsTheCachedFestivalSplash() throws Exception {
        PreferenceUtil.putBoolean(app, AGREEMENT, true);
        // Only create runs here, so the guide button is already hidden but no hand-off to the main
        // screen has happened yet.
        ActivityController<SplashActivity> plain = Robolectric.buildActivity(SplashActivity.class).create();
        long shown = SystemClock.uptimeMillis();
        assertEquals(View.GONE, plain.get().findViewById(R.id.btn_guide_start).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        // the title animation runs as the window shows, and the clock runs with it
        plain.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The hand-off to MainActivity comes no sooner than 2800 ms of uptime after create.
        assertTrue(SystemClock.uptimeMillis() - shown >= 2800);

        // the splash config and its festival image were fetched and cached for the next launch
        String image = waitFor(() -> TextUtils.isEmpty(PreferenceUtil.getString(app, FESTIVAL_IMAGE)) ? null
                : PreferenceUtil.getString(app, FESTIVAL_IMAGE));
        // The saved path points at a real file, and the cached config holds the festival titled
        // Starry nights.
        assertTrue(new File(image).exists());
        assertTrue(new LoadingRepository().getLoadingData(app).contains("Starry nights"));
        plain.destroy();

        // A second launch finds the cached festival inside its show window and starts a countdown
        // whose first text is 4s.
        ActivityController<SplashActivity> festival = Robolectric.buildActivity(SplashActivity.class).setup();
        TextView countdown = festival.get().findViewById(R.id.countdown_tv);
        assertEquals("4s", waitFor(() -> countdown.getText().length() > 0 ? countdown.getText().toString() : null));
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // Tapping the festival image starts MainActivity at once and, after a short delay, the
        // collection screen titled after the festival.
        festival.get().findViewById(R.id.loading_iv).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // 300 ms of looper time lets the delayed second start fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent target = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperCollectionActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("Starry nights", target.getStringExtra("title"));
        festival.destroy();
    }

    /** The cached festival shows only inside its window (both bounds exclusive) and after the agreement. */
    @Test
    public void festivalSplashNeedsItsShowWindowAndTheAgreement() throws Exception {
        PreferenceUtil.putBoolean(app, AGREEMENT, true);
        SplashAdView splash = new SplashAdView(app, null);
        // the refresh it starts must be done before the cases below replace the cached config
        waitFor(() -> TextUtils.isEmpty(PreferenceUtil.getString(app, FESTIVAL_IMAGE)) ? null : true);
        // Four windows in turn: one around the present is shown, while one wholly past, one wholly
        // future and one with an empty start time are not; with the agreement withdrawn even the
        // open window shows nothing.
        assertTrue(showsFestival(splash, "2017-01-01 00:00:00", "2099-12-31 23:59:59"));
        assertFalse(showsFestival(splash, "2017-01-01 00:00:00", "2018-01-01 00:00:00"));
        assertFalse(showsFestival(splash, "2098-01-01 00:00:00", "2099-01-01 00:00:00"));
        assertFalse(showsFestival(splash, "", "2099-12-31 23:59:59"));
        PreferenceUtil.putBoolean(app, AGREEMENT, false);
        assertFalse(showsFestival(splash, "2017-01-01 00:00:00", "2099-12-31 23:59:59"));
    }

    /** A native ad cached for the next launch reads back as it was written. */
    @Test
    public void cachedSplashAdReadsBackItsTypes() throws Exception {
        SplashAdView splash = new SplashAdView(app, null);
        waitFor(() -> TextUtils.isEmpty(PreferenceUtil.getString(app, FESTIVAL_IMAGE)) ? null : true);
        // The view starts timers by itself; they are stopped so none fires during the round trip.
        splash.cancelTimers();
        NativeAd ad = new NativeAd();
        // Distinct values 1, 2 and 3 make any swap between the three type fields show up.
        ad.setContentType(1);
        ad.setActionType(2);
        ad.setActionName(3);
        // adToJson is private, so it is reached through reflection, and its output is fed back
        // through parseNativeAd.
        Method toJson = SplashAdView.class.getDeclaredMethod("adToJson", NativeAd.class);
        toJson.setAccessible(true);
        NativeAd read = splash.parseNativeAd((String) toJson.invoke(splash, ad));
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(read.getContentType(), read.getActionType(), read.getActionName()));
    }

    /**
     * Replaces the cached splash config with one place-1 entry whose show window runs from start
     * to end, builds the view and stops its timers; the festival was chosen when the view holds
     * loading_iv.
     */
    private boolean showsFestival(SplashAdView splash, String start, String end) {
        new LoadingRepository().setLoadingData(app, "{\"places\":[{\"place\":1,\"value\":[{\"id\":\"f\",\"title\":\"f\","
                + "\"imgUrl\":\"http://wp.example/f.png\",\"showStartTime\":\"" + start + "\",\"showEndTime\":\"" + end
                + "\",\"clientEvent\":{\"cact\":17,\"targetUrl\":\"\"}}]}]}");
        View view = splash.getView();
        splash.cancelTimers();
        return view.findViewById(R.id.loading_iv) != null;
    }

    @Test
    public void mainScreenDrawerNetworkBannerAndConfig() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Remote config is fetched at startup, and entry 101 is polled until it resolves to the
        // user-agreement page.
        assertEquals("http://config.example/pages/user-agreement.html", waitFor(() -> ConfigManager.getUrl(101, null)));

        // no animation: the slide would need frames drawn, which Robolectric does not draw
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The screen's drawerOpen flag follows the drawer opened above.
        assertTrue(main.drawerOpen);
        int[] items = {R.id.nav_setting, R.id.nav_feedback, R.id.nav_about};
        Class<?>[] screens = {SettingActivity.class, FeedbackActivity.class, AboutActivity.class};
        // Each drawer menu item must start its matching screen, paired by position in the two
        // arrays.
        for (int i = 0; i < items.length; i++) {
            main.navigationView.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        View banner = main.findViewById(R.id.net_tip_layout);
        assertEquals(View.GONE, banner.getVisibility());
        // Losing the connection shows the banner with the temporary network-error text, and
        // reconnecting hides it again.
        setConnected(false);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(main.getString(R.string.main_prompt_neterro_temp),
                ((TextView) banner.findViewById(R.id.tv_net_tip)).getText().toString());
        setConnected(true);
        assertEquals(View.GONE, banner.getVisibility());
        controller.destroy();
    }

    /** Back closes the main screen but the process stays; opened again from the launcher, the tabs load anew. */
    @Test
    public void mainScreenOpenedAgainInTheSameProcessShowsTheServerData() throws Exception {
        PreferenceUtil.putBoolean(app, AGREEMENT, true);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The first instance lists Nature (5) on tab 0, then back finishes it and the controller
        // is taken through pause, stop and destroy while the process stays.
        assertTrue(texts(waitForList(0)).contains("Nature (5)"));
        first.get().onBackPressed();
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();

        // The splash is launched again and given three seconds of looper time to forward to
        // MainActivity, and that intent rebuilds the main screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Both tabs must load from the server again rather than stay empty after the first
        // instance was destroyed.
        assertTrue(texts(waitForList(0)).contains("Nature (5)"));
        ((ViewPager) again.get().findViewById(R.id.main_viewpager)).setCurrentItem(1, false);
        assertEquals("Blue Hours", names(waitForList(1)).get(0));
        again.destroy();
    }

    /**
     * Installs a connected Wi-Fi network or none, sends the connectivity broadcast and idles the
     * looper so receivers update the banner before the caller asserts.
     */
    private void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updatePromptAndNotificationOpenTheStore() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // On start the main screen shows an update dialog whose text includes the update content
        // from the server.
        MaterialDialog dialog = waitFor(() -> (MaterialDialog) ShadowDialog.getLatestDialog());
        assertTrue(dialog.getContentView().getText().toString().contains("Faster downloads"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The update notification is posted with the layout resource notification_wallpaper_update
        // as its id.
        Notification notification = shadowOf(manager).getNotification(R.layout.notification_wallpaper_update);
        String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();

        // Declining closes the dialog and starts nothing.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A fresh dialog is shown directly so its positive button can be tested; accepting opens
        // the Play Store page built from the package name.
        UpdateHelper.showUpdateDialog(main, new UpdateInfo("{\"versionName\":\"1.8.0\",\"updateContent\":\"x\"}"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(store, shadowOf(app).getNextStartedActivity().getDataString());

        // Sending the notification's content intent also opens the store page, and the
        // notification is gone afterwards.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(store, shadowOf(app).getNextStartedActivity().getDataString());
        assertNull(shadowOf(manager).getNotification(R.layout.notification_wallpaper_update));
        controller.destroy();
    }

    @Test
    public void updateCheckIsDueOncePerInterval() {
        // The first call is due and records the time, so an immediate second call is not; with the
        // stored time 23 hours back it is still not due, and at 25 hours back it is due again.
        assertTrue(UpdateHelper.shouldCheckUpdate(app));
        assertFalse(UpdateHelper.shouldCheckUpdate(app));
        PreferenceUtil.setLong(app, "MAIN_REUEST_MYSELT_UPDATE", System.currentTimeMillis() - 23 * StoragePaths.hourMillis);
        assertFalse(UpdateHelper.shouldCheckUpdate(app));
        PreferenceUtil.setLong(app, "MAIN_REUEST_MYSELT_UPDATE", System.currentTimeMillis() - 25 * StoragePaths.hourMillis);
        assertTrue(UpdateHelper.shouldCheckUpdate(app));
    }

    @Test
    public void firstStartInstallsTheShortcutOnce() {
        // Two full launches of the main screen may send only one INSTALL_SHORTCUT broadcast
        // between them.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        List<Intent> sent = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
                sent.add(intent);
            }
        }
        assertEquals(1, sent.size());
        // The shortcut launches SplashActivity and carries the app name as its label.
        Intent launch = sent.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(app.getString(R.string.app_name), sent.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
    }
}
