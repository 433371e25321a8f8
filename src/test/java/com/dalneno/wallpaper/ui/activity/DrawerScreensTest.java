/*
 * Drives the settings, feedback and about screens under Robolectric, with StubServer started
 * before each test. Each screen is built with Robolectric.buildActivity and clicked through its
 * views. Results are read from preferences, toasts, dialogs, notifications, started intents and
 * the files the server writes. Background work is awaited with waitFor, which polls a condition
 * and drains the main looper between polls so posted results can land. Static fields a test
 * changes, DeviceInfo.languageTag and DeviceInfo.sourceType, are put back afterwards so later
 * tests start from the same values.
 */
package com.dalneno.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.dalneno.common.client.HttpFetcher;
import com.dalneno.common.config.DeviceInfo;
import com.dalneno.common.config.LanguageManager;
import com.dalneno.common.config.StoragePaths;
import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.StubServer;
import com.dalneno.wallpaper.constant.UpdateHelper;
import com.dalneno.wallpaper.loading.UpdateInfo;
import com.dalneno.wallpaper.request.ApiRequest;
import com.dalneno.wallpaper.ui.webview.WebViewActivity;
import com.rendalia.CustomToggle;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The drawer's screens (settings, feedback, about) against the service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    /**
     * Feedback text used by the submit tests; at 29 characters it passes the length check that the
     * 19-character "Nineteen characters" fails.
     */
    private static final String CONTENT = "More space wallpapers, please";

    /**
     * Captured when JUnit builds the instance for each test, before any language change, and
     * written back in restoreLanguage because picking a language rewrites this static tag.
     */
    private final String languageTag = DeviceInfo.languageTag;

    @Before
    public void startServer() throws Exception {
        // Every screen here calls this server, so it has to be running before any activity is
        // built.
        StubServer.start();
    }

    @After
    public void restoreLanguage() {
        // Without this, the language picked in settingsTogglesCacheAndLanguage or
        // languageDialogOrderMatchesTheStoredTags would carry into later tests through the static
        // field.
        DeviceInfo.languageTag = languageTag;
    }

    /**
     * Polls for up to ten seconds, sleeping 20 ms and idling the main looper each round so
     * callbacks posted from background threads run; the closing assert checks once more and fails
     * the test if the condition never became true.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /**
     * Text of the most recent toast, or null if none was shown since the last ShadowToast.reset.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Creates any missing parent folders and writes a 2048-byte file of zeros, giving the
     * cache-size display something to count.
     */
    private static File fileIn(String dir, String name) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[2048]);
        out.close();
        return file;
    }

    // Settings
    @Test
    public void settingsTogglesCacheAndLanguage() throws Exception {
        // Glide and its disk cache are singletons: drop those an earlier test made with its own cache folder
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // The disk cache wrapper also lives in a static field, so it is nulled here to drop the
        // instance that outlived the teardown.
        Field diskCache = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        diskCache.setAccessible(true);
        diskCache.set(null, null);
        // One file each in the image folder under the app cache, the list cache folder and the
        // HTTP cache folder, so clearing the cache is checked against all three.
        File glideEntry = fileIn(new File(RuntimeEnvironment.getApplication().getCacheDir(), "image").getPath(), "entry");
        File listCache = fileIn(StoragePaths.cacheDir, "page");
        File httpCache = fileIn(StoragePaths.httpCacheDir, "response");
        final SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // One click on each toggle stores false under its preference key, read back below with
        // true as the default.
        activity.notificationSetting.performClick();
        activity.pushSetting.performClick();
        assertFalse(PreferenceUtil.getBoolean(activity, "SETTINGS_NOTIFICATION", true));
        assertFalse(PreferenceUtil.getBoolean(activity, "SETTINGS_PUSH", true));
        // With notifications switched off, asking for an update notification posts nothing, which
        // the count of zero confirms.
        UpdateHelper.showUpdateNotification(activity, new UpdateInfo("{\"versionName\":\"1.8.0\"}"));
        assertEquals(0, shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        // The label fills in after the screen is up, so it is polled until it shows the expected
        // total.
        waitFor(() -> "Cache: 4.00KB".equals(activity.cacheSizeText.getText().toString()));
        // Clearing asks for confirmation in a MaterialDialog; its positive button starts the
        // deletion, and the success toast marks its end.
        activity.findViewById(R.id.rl_setting_clear_cache).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> activity.getString(R.string.settings_cacheclean_succ).equals(toast()));
        assertEquals("Cache: 0B", activity.cacheSizeText.getText().toString());
        // All three seeded files must be gone, not just the label reset to 0B.
        assertFalse(glideEntry.exists() || listCache.exists() || httpCache.exists());

        activity.findViewById(R.id.rl_setting_language).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Seven entries, one for each tag listed in languageDialogOrderMatchesTheStoredTags.
        assertEquals(7, dialog.getItems().size());
        // Idling lets the dialog's RecyclerView lay out its rows so getChildAt returns a view.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 1 is Chinese (Simplified), whose stored tag is zh-CN.
        dialog.getRecyclerView().getChildAt(1).performClick();
        // Choosing a language finishes the screen and starts it again; the screen rebuilt from
        // that restart intent runs with the zh locale.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        Activity reopened = Robolectric.buildActivity(SettingActivity.class, restart).setup().get();
        assertEquals("zh", reopened.getResources().getConfiguration().locale.getLanguage());
        // The chosen tag also reaches the common header of outgoing API requests as the lan field.
        assertTrue(new ApiRequest("http://feedback.apps.vendor.example/api/fb/submit").build()
                .getHeaders().get("common").contains("\"lan\":\"zh-CN\""));
    }

    @Test
    public void aToggleKeepsItsStateWhenAParentTakesTheGesture() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View toggle = activity.notificationSetting.findViewById(R.id.iv_toggle);
        assertTrue(toggle.isShown());
        long now = SystemClock.uptimeMillis();
        // A press that goes down and is then cancelled, as when a parent view takes over the
        // gesture, must not flip the toggle, so the preference keeps its default of true.
        toggle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertTrue(PreferenceUtil.getBoolean(activity, "SETTINGS_NOTIFICATION", true));

        // one made in code takes the defaults and lays out like the others
        CustomToggle made = new CustomToggle(activity);
        ((ViewGroup) activity.notificationSetting).addView(made);
        shadowOf(Looper.getMainLooper()).idle();
        // After a layout pass, the toggle built in code is as wide as the one inflated from the
        // layout.
        assertEquals(toggle.getWidth(), made.getWidth());
    }

    @Test
    public void languageDialogOrderMatchesTheStoredTags() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        List<String> names = Arrays.asList(activity.getResources().getStringArray(R.array.settings_languages));
        List<String> tags = Arrays.asList("en-US", "zh-CN", "hi-IN", "id-ID", "ms-MY", "th-TH", "vi-VN");
        assertEquals(Arrays.asList("English", "Chinese (Simplified)", "Hindi", "Indonesian", "Malay", "Thai", "Vietnamese"), names);
        // Each index goes straight to the selection callback and must store tags[i], read back as
        // index i and set DeviceInfo.languageTag; index 3, for example, gives id-ID.
        for (int i = 0; i < tags.size(); i++) {
            new LanguageSelectCallback(activity).onSelection(null, null, i, names.get(i));
            assertEquals(tags.get(i), LanguageManager.getInstance().getStoredLanguage(activity));
            assertEquals(i, LanguageManager.getInstance().getCurrentLanguageIndex(activity));
            assertEquals(tags.get(i), DeviceInfo.languageTag);
        }
    }

    // Feedback
    @Test
    public void feedbackIsSubmittedAndTheScreenCloses() throws Exception {
        final FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TextView submit = activity.findViewById(R.id.tv_feedback_submit);
        // Submit stays unclickable until both the content and the contact field hold text.
        assertFalse(submit.isClickable());
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText(CONTENT);
        assertFalse(submit.isClickable());
        ((EditText) activity.findViewById(R.id.et_feedback_contact_info)).setText("reader@example.com");
        assertTrue(submit.isClickable());

        // Submitting shows a progress dialog; once the server accepts, the screen finishes with
        // the success toast and the dialog dismissed.
        submit.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> activity.isFinishing());
        assertEquals(activity.getString(R.string.feedback_submit_succ), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The server records received feedback in feedback.txt under its data folder, and the sent
        // content must appear there.
        String stored = new String(Files.readAllBytes(new File(StubServer.dataDir, "feedback.txt").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(stored.contains(CONTENT));
    }

    @Test
    public void feedbackChecksShowTheirToastsAndSendNothing() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // 220 letters plus "@mail.com" make a 229-character address, which the length check
        // rejects.
        String longEmail = new String(new char[220]).replace('\0', 'a') + "@mail.com";
        // Each row holds content, contact and the expected toast; every row fails a local check,
        // as "reader@mail" does for lacking a dot after the at sign.
        Object[][] cases = {
                {"", "reader@example.com", R.string.feedback_submit_content_null},
                {CONTENT, "", R.string.feedback_submit_email_null},
                {"Nineteen characters", "reader@example.com", R.string.feedback_submit_content_short},
                {CONTENT, "reader@mail", R.string.feedback_submit_email_error},
                {CONTENT, longEmail, R.string.feedback_submit_email_long},
        };
        // Request count before the checks; the same count at the end shows no case reached the
        // server.
        long requests = StubServer.requests();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the connectivity toast appears even for valid input; the saved
        // network is put back before the other cases.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(activity.getString(R.string.feedback_net_link_error), submit(activity, CONTENT, "reader@example.com"));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        for (Object[] check : cases) {
            assertEquals(activity.getString((Integer) check[2]), submit(activity, (String) check[0], (String) check[1]));
        }
        // With both fields empty no toast appears at all, and no case opened a progress dialog.
        assertNull(submit(activity, "", ""));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(requests, StubServer.requests());
    }

    /**
     * Fills both fields, clears earlier toasts, clicks submit and returns the toast text the click
     * produced, or null if there was none.
     */
    private static String submit(FeedbackActivity activity, String content, String email) {
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText(content);
        ((EditText) activity.findViewById(R.id.et_feedback_contact_info)).setText(email);
        ShadowToast.reset();
        // performClick also fires on hidden views, so the button is checked to be shown first.
        assertTrue(activity.findViewById(R.id.tv_feedback_submit).isShown());
        activity.findViewById(R.id.tv_feedback_submit).performClick();
        return toast();
    }

    @Test
    public void feedbackTakesAnAddressWithALongTopLevelDomain() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An 11-letter top-level domain passes the address check and the feedback goes through.
        submit(activity, CONTENT, "reader@studio.photography");
        waitFor(() -> activity.isFinishing());
        assertEquals(activity.getString(R.string.feedback_submit_succ), toast());
    }

    @Test
    public void feedbackFailureShowsTheErrorAndClosesTheDialog() throws Exception {
        final FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText(CONTENT);
        ((EditText) activity.findViewById(R.id.et_feedback_contact_info)).setText("reader@example.com");
        // The http.proxyPort property is swapped for a port taken from a socket bound to any free
        // port and then closed, so nothing listens there and connections made through that proxy
        // setting fail.
        String port = System.getProperty("http.proxyPort");
        ServerSocket socket = new ServerSocket(0);
        String closedPort = String.valueOf(socket.getLocalPort());
        socket.close();
        Field client = HttpFetcher.class.getDeclaredField("client");
        client.setAccessible(true);
        ((OkHttpClient) client.get(null)).connectionPool().evictAll();
        System.setProperty("http.proxyPort", closedPort);
        try {
            activity.findViewById(R.id.tv_feedback_submit).performClick();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restored in finally so the retry below and later tests reach the server again.
            System.setProperty("http.proxyPort", port);
        }
        // The failure shows the error toast, and the screen stays open for another try.
        waitFor(() -> activity.getString(R.string.feedback_submit_error).equals(toast()));
        assertFalse(activity.isFinishing());

        // the screen accepts the next attempt
        activity.findViewById(R.id.tv_feedback_submit).performClick();
        waitFor(() -> activity.isFinishing());
    }

    // About
    @Test
    public void aboutShowsTheNewVersionAndOpensItsPages() throws Exception {
        final AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The installed version reads 1.0; once the update check returns, hasNewVersion is set and
        // the row names 1.8.0.
        assertEquals(activity.getString(R.string.about_current_version, "1.0"),
                ((TextView) activity.findViewById(R.id.tv_current_version)).getText().toString());
        waitFor(() -> activity.hasNewVersion);
        assertEquals(activity.getString(R.string.about_new_version, "1.8.0"), activity.updateVersionView.getText().toString());

        // Registers a browser-like activity for ACTION_VIEW on the site's home page, so the
        // package manager resolves that intent.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.wallpaperapp.example")), browser);

        // Rows and pages are parallel arrays; a null page means the row opens WebViewActivity with
        // a URL extra naming the privacy page, while the others send ACTION_VIEW with exactly that
        // address, the update row going to this package's Play Store page.
        int[] rows = {R.id.rl_update_container, R.id.av_about_ac, R.id.av_about_fb, R.id.av_about_tt, R.id.tv_privacy};
        String[] pages = {"https://play.google.com/store/apps/details?id=com.dalneno.instawallpaper",
                "http://www.wallpaperapp.example", "http://www.wallpaperapp.example/facebook",
                "http://www.wallpaperapp.example/twitter", null};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // Idling runs any click handling posted to the main looper before the started intent
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (pages[i] != null) {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(pages[i], started.getDataString());
            } else {
                assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
                assertTrue(started.getStringExtra("URL").contains("privacy"));
            }
        }
    }

    @Test
    public void aboutWithNoNewerVersionKeepsTheUpdateRowClosed() throws Exception {
        int installed = DeviceInfo.sourceType;
        // With sourceType set to 8 the check finds no newer version; the gray3 text colour is
        // awaited as the sign that the check has finished.
        DeviceInfo.sourceType = 8;
        try {
            final AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
            waitFor(() -> activity.updateVersionView.getCurrentTextColor() == activity.getResources().getColor(R.color.common_gray3));
            assertFalse(activity.hasNewVersion);
            assertEquals(activity.getString(R.string.about_last_version), activity.updateVersionView.getText().toString());
            activity.findViewById(R.id.rl_update_container).performClick();
            // After that, clicking the update row starts nothing.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            // Restored because sourceType is static and other tests read it.
            DeviceInfo.sourceType = installed;
        }
    }
}
