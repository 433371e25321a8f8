/*
 * Drives the real activities under Robolectric on two clocks: main-looper time, advanced with
 * idleFor, and real time, slept so worker threads and Glide can finish. waitFor polls a condition
 * until it gives a value, then settle waits until the stub server's request count stops changing.
 * texts and names pull out what a screen shows, and show renders a view to PNG and prints it.
 */
package com.dalneno.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalneno.common.util.PreferenceUtil;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.config.ConfigManager;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.places.WallpaperPage;
import com.dalneno.wallpaper.task.FragmentCache;
import com.dalneno.wallpaper.ui.activity.MainActivity;
import com.dalneno.wallpaper.ui.activity.SplashActivity;
import com.dalneno.wallpaper.ui.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Starts the app as a user would (README, "Start the app"): stubs/server runs in-process with the
 * JVM proxy pointed at it, SplashActivity shows the first-run splash, its Start button opens
 * MainActivity, and the Category, Latest and Hot tabs load the server's data. Prints what each
 * screen shows and writes a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    /**
     * Relative to the working directory; mkdirs creates it at the start of the test.
     */
    private static final File SCREENS = new File("target/screens");

    @Test
    public void startsFromSplashToMainScreenWithServerData() throws Exception {
        // The server starts once per JVM and takes over HTTP before any activity sends a request.
        StubServer.start();
        SCREENS.mkdirs();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by three seconds so any timed splash steps have run before the
        // checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View start = splash.findViewById(R.id.btn_guide_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_agree_container).getVisibility());
        assertNull("the first run waits for Start", shadowOf(splash).getNextStartedActivity());
        show(splash, "1-splash", texts(splash.getWindow().getDecorView()));

        // Tapping the agreement row must start WebViewActivity with the URL that
        // ConfigManager.getUrl returns for these arguments.
        splash.findViewById(R.id.ll_agree_container).performClick();
        Intent agreement = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(ConfigManager.getUrl(101, "http://static.wallpaper.example/appsource/help/user-en.html?v=20160330"),
                agreement.getStringExtra("URL"));

        // Start must store the agreement flag, set the open_next transition, finish the splash and
        // start MainActivity; each assert below checks one of these.
        start.performClick();
        assertTrue(PreferenceUtil.getBoolean(splash, "LOADING_PANDASPACE_AGREEMENT", false));
        assertEquals(R.anim.open_next, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is built from the very intent the splash started, so its extras reach it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        String[] tabs = main.getResources().getStringArray(R.array.main_tab_names);
        // Expected first entry per tab: index 0 is matched against the list's visible texts, the
        // others against the adapter's wallpaper names.
        String[] firsts = {"Nature (5)", "Blue Hours", "Neon Lines"};
        for (int i = 0; i < tabs.length; i++) {
            pager.setCurrentItem(i, false);
            RecyclerView list = waitForList(i);
            List<String> items = i == 0 ? texts(list) : names(list);
            assertEquals(tabs[i], firsts[i], items.get(0));
            // Screens are numbered from 2 after the splash; for example a tab named Hot at index 2
            // gives 4-main-hot.png.
            show(main, (i + 2) + "-main-" + tabs[i].toLowerCase(), Arrays.asList(
                    ((TextView) main.findViewById(R.id.title)).getText() + " / " + tabs[i], items.toString()));
        }
        // The update dialog is captured only if one was shown and is still showing.
        Dialog update = ShadowDialog.getLatestDialog();
        if (update != null && update.isShowing()) {
            show(update.getWindow().getDecorView(), "5-update-dialog", texts(update.getWindow().getDecorView()));
        }
        controller.destroy();
    }

    /** Idles the main looper until the page's list shows items (the loads run on worker threads). */
    public static RecyclerView waitForList(int page) throws Exception {
        // Returns null until the cached main fragment for page has a view holding a RecyclerView
        // with at least one child.
        return waitFor(() -> {
            View view = FragmentCache.getInstance().getMainFragment(page).getView();
            RecyclerView list = view == null ? null : find(view, RecyclerView.class);
            return list != null && list.getChildCount() > 0 ? list : null;
        });
    }

    public static <T> T waitFor(Callable<T> condition) throws Exception {
        // Up to 200 rounds, each 100 ms of looper time plus 50 ms of real sleep, so at least 10 s
        // of real waiting before it gives up.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = condition.call();
            if (value != null) {
                // Before the value is returned, settle lets the image requests started by the new
                // rows finish.
                settle();
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Lets the image loads (Glide's threads) finish: idles until the server saw no request for 0.5 s. */
    static void settle() throws Exception {
        long seen = -1;
        // Stops after 10 polls in a row with the same request count, which is 0.5 s of real sleep,
        // or after 200 polls in all.
        for (int quiet = 0, i = 0; quiet < 10 && i < 200; i++) {
            long requests = StubServer.requests();
            quiet = requests == seen ? quiet + 1 : 0;
            seen = requests;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Depth-first search that tests the view itself before its children and returns the first
     * match of type, or null.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible TextViews under view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The wallpaper names the list's adapter holds. */
    public static List<String> names(RecyclerView list) throws Exception {
        Class<?> type = list.getAdapter().getClass();
        // Walks up from the adapter's runtime class to the class named WallpaperAdapter, which
        // declares the wallpaperData field; the adapter must be or extend that class.
        while (!type.getSimpleName().equals("WallpaperAdapter")) {
            type = type.getSuperclass();
        }
        Field data = type.getDeclaredField("wallpaperData");
        data.setAccessible(true);
        List<String> out = new ArrayList<>();
        for (Wallpaper wallpaper : ((WallpaperPage) data.get(list.getAdapter())).items) {
            out.add(wallpaper.name);
        }
        return out;
    }

    /** Prints the lines and writes the activity's window to target/screens/NAME.png. */
    static void show(Activity activity, String name, List<String> lines) throws Exception {
        show(activity.getWindow().getDecorView(), name, lines);
    }

    static void show(View root, String name, List<String> lines) throws Exception {
        // The bitmap takes the root's current laid-out size, so root must already be laid out with
        // a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw starts Glide's cross-fades (nothing else draws here); the second shows them done.
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        File file = new File(SCREENS, name + ".png");
        // try-with-resources closes the file even if compress throws; PNG is lossless, so the
        // quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Newlines in the collected texts become spaces so each screen prints on a single line.
        System.out.println("[" + name + "] " + String.valueOf(lines).replace('\n', ' ') + " -> " + file);
    }
}
