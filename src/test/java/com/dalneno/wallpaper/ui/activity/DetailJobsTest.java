/*
 * Drives the wallpaper detail pager, its preview screen and sharing in Robolectric against
 * StubServer. The openDetail helpers start the detail screen the way the list does, passing page,
 * position, a page size of 6 and the page's items. showDetail then idles the main looper for a
 * second so the pager shows. waitUntil pumps the main looper in 10 ms steps while background loads
 * finish. Each test first resets the process-wide FragmentCache by reflection, and tests that need
 * the config fetch it and wait for it.
 */
package com.dalneno.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.StubServer;
import com.dalneno.wallpaper.WallpaperApplication;
import com.dalneno.wallpaper.config.ConfigManager;
import com.dalneno.wallpaper.constant.ApiClient;
import com.dalneno.wallpaper.constant.IntentHelper;
import com.dalneno.wallpaper.dialog.MessageDialog;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.task.FragmentCache;
import com.dalneno.wallpaper.ui.view.DetailTopView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The detail page, its preview and sharing against the service stand-in, and the detail pager's
 * paging in both directions.
 * On a phone-sized screen, where the detail page's toolbar fills most of its app bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailJobsTest {

    /**
     * Latest list url; openDetail adds st=1 and the page number to it.
     */
    static final String LIST_URL = "http://wallpapers.example/api/pic/all";

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // The fragment cache is process-wide.
        Field instance = FragmentCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Polls for up to ten seconds. Each round idles the main looper for 10 ms so posted callbacks
     * and finished loads reach the views, then sleeps 10 ms of real time so worker threads move
     * on. It fails once the deadline passes.
     */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    static List<Integer> ids(List<Wallpaper> items) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Wallpaper wallpaper : items) {
            ids.add(wallpaper.id);
        }
        return ids;
    }

    /** The detail pager opened from the latest list's given page at the given wallpaper, as the list does it. */
    static WallpaperDetailActivity openDetail(int page, int id) throws Exception {
        return openDetail(LIST_URL, page, id);
    }

    static WallpaperDetailActivity openDetail(String listUrl, int page, int id) throws Exception {
        // Loads the page in latest order (first argument 1) and hands a copy of its items to the
        // pager.
        return openDetail(listUrl, page, id, new ArrayList<Wallpaper>(new ApiClient(1, page, listUrl).loadData(-1).items));
    }

    static WallpaperDetailActivity openDetail(String listUrl, int page, int id, ArrayList<Wallpaper> items) {
        // Position counts over the whole list: page 2, index 0 with page size 6 gives (2 - 1) * 6
        // + 0 = 6.
        int index = ids(items).indexOf(id);
        // list_url gets "st=1&pi=" plus the page, joined by '&' when the url already has a query;
        // the tag url ...?tid=9 becomes ...?tid=9&st=1&pi=2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperDetailActivity.class)
                .putExtra("IS_LAST_PAGE", false).putExtra("POSITION", (page - 1) * 6 + index).putExtra("CURRENT_PAGE", page)
                .putExtra("PAGE_SIZE", 6).putExtra("mBeanList", items).putExtra("list_url", listUrl + (listUrl.contains("?") ? "&" : "?") + "st=1&pi=" + page);
        return showDetail(intent);
    }

    /** A round button as a user sees it before a tap: shown, not faded out and not shrunk to nothing. */
    static <T extends View> T shown(T button) {
        assertTrue(button.isShown());
        // A button can be shown and still be invisible to a user when its alpha or scale is zero,
        // so all three are checked.
        assertTrue(button.getAlpha() > 0 && button.getScaleX() > 0 && button.getScaleY() > 0);
        return button;
    }

    static WallpaperDetailActivity showDetail(Intent intent) {
        WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        // the shared-element transition runs, then the pager shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return detail;
    }

    static View currentPage(WallpaperDetailActivity detail) {
        // Pages are tagged with their preview image url, so the current page is found by the
        // current item's preview.img.
        return detail.viewPager.findViewWithTag(detail.listManager.getCurrentItem().preview.img);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        // Idles first so that a start posted by the click has run.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tappingAWallpaperOpensItsDetailPager() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(0)).getChildAt(2).performClick();
        final View hot = FragmentCache.getInstance().getMainFragment(2).getView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView grid = hot.findViewById(R.id.recyclerview);
                // Waits until the grid has bound its second item.
                return grid != null && grid.findViewHolderForAdapterPosition(1) != null;
            }
        });
        // the second hot wallpaper, 110
        RecyclerView grid = hot.findViewById(R.id.recyclerview);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.wallpaper_layout).performClick();
        Intent intent = nextStarted();
        assertEquals(WallpaperDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The list passes the tapped image's bounds for the shared-element transition.
        assertNotNull(intent.getParcelableExtra("shared_element_bounds_image"));

        final WallpaperDetailActivity detail = showDetail(intent);
        assertEquals(View.VISIBLE, detail.viewPager.getVisibility());
        assertEquals(View.GONE, detail.topBg.getVisibility());
        // Hot page 1 was 107, 110, 201, 104, 116, 108; the pager holds it without collection 201,
        // so the tapped 110 sits at index 1.
        assertEquals(Arrays.asList(107, 110, 104, 116, 108), ids(detail.listManager.getItems()));
        assertEquals(1, detail.viewPager.getCurrentItem());
        final View page = currentPage(detail);
        assertEquals("Milky Way", text(page, R.id.tv_wallpaper_title));
        assertEquals("The galaxy over a dark valley.", text(page, R.id.tv_wallpaper_description));
        ViewGroup tags = page.findViewById(R.id.fl_tag_container);
        assertEquals("#night", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("#stars", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals("Mira Olsen", text(page, R.id.tv_author_name));
        assertEquals("CC BY 4.0", text(page, R.id.tv_license_name));
        // Waits for the top image to load before clicking the links.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((DetailTopView) page.findViewById(R.id.ratiolayout)).getIvTop().getDrawable() != null;
            }
        });

        // author and licence links open the browser
        page.findViewById(R.id.ll_author_home_container).performClick();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://wallpapers.example/author/mira"), browser.getData());
        page.findViewById(R.id.ll_license_container2).performClick();
        assertEquals(Uri.parse("http://wallpapers.example/license/201"), nextStarted().getData());

        // swiping shows the neighbours; the last one pulls in the next page
        detail.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(104, detail.listManager.getCurrentItem().id);
        assertEquals("Night Avenue", text(currentPage(detail), R.id.tv_wallpaper_title));
        // Index 4 is the last loaded item; reaching it loads page 2, whose wallpapers are appended
        // for 10 in all.
        detail.viewPager.setCurrentItem(4);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.listManager.getItems().size() == 10;
            }
        });
        assertEquals(Arrays.asList(107, 110, 104, 116, 108, 111, 102, 105, 101, 114), ids(detail.listManager.getItems()));
        // Index 5 is 111, the first of the appended page.
        detail.viewPager.setCurrentItem(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Red Planet", text(currentPage(detail), R.id.tv_wallpaper_title));
    }

    @Test
    public void bannerModeLoadsTheOneWallpaper() throws Exception {
        // Action 14 with a detail url starts WallpaperDetailActivity in banner mode.
        IntentHelper.openByAction(RuntimeEnvironment.getApplication(), 14, "http://wallpapers.example/api/pic/detail?id=107");
        final WallpaperDetailActivity detail = showDetail(nextStarted());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for an adapter and a bound page for the one loaded wallpaper.
                return detail.adapter != null && currentPage(detail) != null;
            }
        });
        assertEquals(Arrays.asList(107), ids(detail.listManager.getItems()));
        assertEquals("Neon Lines", text(currentPage(detail), R.id.tv_wallpaper_title));
        // The loading overlay is hidden once the wallpaper shows.
        assertEquals(View.GONE, detail.findViewById(R.id.fl_loading_container).getVisibility());
    }

    @Test
    public void pagingGoesBothWaysWithoutRepeats() throws Exception {
        // page 2 of latest, at its first wallpaper: the page before comes in front
        final WallpaperDetailActivity detail = openDetail(2, 112);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.listManager.getItems().size() == 10;
            }
        });
        assertEquals(Arrays.asList(116, 115, 114, 113, 112, 111, 110, 109, 108, 107), ids(detail.listManager.getItems()));
        assertEquals(112, detail.listManager.getCurrentItem().id);
        assertEquals(4, detail.viewPager.getCurrentItem());
        // at page 1's first wallpaper nothing more comes in front; at the end page 3 follows
        detail.viewPager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        detail.viewPager.setCurrentItem(9);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.listManager.getItems().size() > 10;
            }
        });
        assertEquals(Arrays.asList(116, 115, 114, 113, 112, 111, 110, 109, 108, 107, 106, 105, 104, 103, 102, 101),
                ids(detail.listManager.getItems()));
    }

    @Test
    public void aWallpaperWithoutPreviewLeavesTheOthersInPlace() throws Exception {
        // page 2 of latest, at its second wallpaper; its first came without a preview
        ArrayList<Wallpaper> items = new ArrayList<Wallpaper>(new ApiClient(1, 2, LIST_URL).loadData(-1).items);
        // The first item, 112, loses its preview, and the pager is opened at 111, index 1.
        items.get(0).preview = null;
        final WallpaperDetailActivity detail = openDetail(LIST_URL, 2, 111, items);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.listManager.getItems().size() == 10;
            }
        });
        // page 1 came in front: the pager still shows 111
        assertEquals(5, detail.viewPager.getCurrentItem());
        assertEquals(111, detail.listManager.getCurrentItem().id);
    }

    @Test
    public void aShortPageLoadsBothNeighboursInListOrder() throws Exception {
        // tag 9 has eight entries, so its page 2 holds two: opened at the first, both ends load at once
        String url = "http://wallpapers.example/api/pic/tag?tid=9";
        final List<Integer> expected = new ArrayList<Integer>();
        for (int page = 1; page <= 2; page++) {
            for (Wallpaper wallpaper : new ApiClient(1, page, url).loadData(-1).items) {
                if (wallpaper.picType != 1) {
                    expected.add(wallpaper.id);
                }
            }
        }
        int first = new ApiClient(1, 2, url).loadData(-1).items.get(0).id;
        final WallpaperDetailActivity detail = openDetail(url, 2, first);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.listManager.getItems().size() == expected.size();
            }
        });
        assertEquals(expected, ids(detail.listManager.getItems()));
        assertEquals(first, detail.listManager.getCurrentItem().id);
    }

    @Test
    public void previewShowsTheWallpaperBehindAMockHomeScreen() throws Exception {
        // The bottom dock items come from the config, so it is fetched and waited for first.
        ConfigManager.fetchConfig(RuntimeEnvironment.getApplication());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ConfigManager.getBottomItems().isEmpty();
            }
        });
        final WallpaperDetailActivity detail = openDetail(1, 116);
        // btn_preview starts the preview for a result with request code 2.
        shown(currentPage(detail).findViewById(R.id.btn_preview)).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(2, forResult.requestCode);
        final WallpaperPreviewActivity preview = Robolectric.buildActivity(WallpaperPreviewActivity.class, forResult.intent).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the background image and for the loading overlay to go away.
                return preview.backgroundView.getDrawable() != null && preview.loadingContainer.getVisibility() == View.GONE;
            }
        });

        // three pages, the middle one first, with a dot each and the cursor on the middle dot
        ViewPager pager = preview.desktopPager;
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, preview.dotLayout.getChildCount());
        // step is the distance between neighbouring dots; the cursor's left margin is one step on
        // page 1 and zero on page 0.
        int step = preview.dotLayout.getChildAt(1).getLeft() - preview.dotLayout.getChildAt(0).getLeft();
        assertTrue(step > 0);
        assertEquals(step, ((RelativeLayout.LayoutParams) preview.cursorView.getLayoutParams()).leftMargin);

        // page 1: the config's banner (no ad came) and its link tiles
        View middle = preview.pageViews.get(1);
        // No home ad is held by the application, so the config banner shows instead.
        assertNull(WallpaperApplication.getHomeAd());
        assertEquals(View.VISIBLE, middle.findViewById(R.id.banner).getVisibility());
        assertEquals("More wallpapers", text(middle, R.id.title));
        GridView tiles = middle.findViewById(R.id.appsGridView);
        assertEquals(View.VISIBLE, tiles.getVisibility());
        assertEquals(2, tiles.getAdapter().getCount());
        assertEquals("Weather", text(tiles.getAdapter().getView(0, null, tiles), R.id.name));
        // an icon that comes shows on its own tile; it does not rebuild the tiles (which starts every icon's load again)
        final int[] rebuilds = new int[1];
        tiles.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                rebuilds[0]++;
            }
        });
        // The second tile's icon view; the test waits until its image arrives.
        final ImageView icon = tiles.getChildAt(1).findViewById(R.id.icon);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon.getDrawable() != null;
            }
        });
        // One more idle second gives any late change time to fire before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, rebuilds[0]);
        // the dock from the config
        assertEquals("Phone", text(preview.getWindow().getDecorView(), R.id.tv_phone_text));
        assertEquals("Camera", text(preview.getWindow().getDecorView(), R.id.tv_apps_text));

        // page 0: the clock and date widget; the cursor follows
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        View left = preview.pageViews.get(0);
        assertEquals(View.VISIBLE, left.findViewById(R.id.rl_weather_container).getVisibility());
        // Month.day and the hour are formatted with the device's current time, as the widget shows
        // them.
        assertEquals(new SimpleDateFormat("MM.dd").format(new Date()), text(left, R.id.month));
        assertEquals(new SimpleDateFormat("HH").format(new Date()), text(left, R.id.tv_hour));
        assertEquals(0, ((RelativeLayout.LayoutParams) preview.cursorView.getLayoutParams()).leftMargin);

        // a tap toggles the title bar
        assertEquals(View.INVISIBLE, preview.titleContainer.getVisibility());
        tap(pager);
        assertEquals(View.VISIBLE, preview.titleContainer.getVisibility());
        tap(pager);
        assertEquals(View.INVISIBLE, preview.titleContainer.getVisibility());

        // its button downloads, then offers the apps to set it with; back hands the state to the detail page
        FloatingActionButton button = preview.findViewById(R.id.btn_setting);
        // The click downloads the file, then a MessageDialog offers the apps to set it with.
        button.performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof MessageDialog;
            }
        });
        ShadowDialog.getLatestDialog().dismiss();
        // After the download the button shows the set-wallpaper drawable.
        assertEquals(R.drawable.wallpaper_detail_setting, DownloadAndCropTest.icon(button));
        preview.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // The preview returns state 1, which the detail page reads as DOWNLOADED.
        assertEquals(1, shadowOf(preview).getResultIntent().getIntExtra("state", -1));
        // Delivers the preview's result to the detail page as the preview activity's result.
        shadowOf(detail).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        assertEquals(DownloadState.DOWNLOADED, detail.listManager.getCurrentItem().getState());
        assertEquals(R.drawable.wallpaper_detail_setting,
                DownloadAndCropTest.icon((FloatingActionButton) currentPage(detail).findViewById(R.id.btn_download)));
    }

    /**
     * A down and an up 50 ms and about 2 px apart read as a tap rather than a swipe.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 52, 51, 0));
    }

    @Test
    public void shareSendsTheImageAndTheConfiguredLink() throws Exception {
        ConfigManager.fetchConfig(RuntimeEnvironment.getApplication());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Name 9997 holds the share page url in the config.
                return !ConfigManager.getUrl(9997, "").isEmpty();
            }
        });
        WallpaperDetailActivity detail = openDetail(1, 115);
        // ll_right_container starts the share, and the chooser appears later, so the test polls
        // for it.
        detail.findViewById(R.id.ll_right_container).performClick();
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(Intent.ACTION_CHOOSER, started[0].getAction());
        Intent send = started[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text is the fixed phrase followed by the config's 9997 url.
        assertEquals("Beautiful wallpapers every day: http://config.example/pages/share.html", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // EXTRA_STREAM points at a non-empty local file holding the image.
        assertTrue(new File(image.getPath()).length() > 0);
    }
}
