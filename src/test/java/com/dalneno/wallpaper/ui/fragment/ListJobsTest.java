/*
 * Drives the real MainActivity and the screens it opens under Robolectric, with StubServer
 * answering the network calls. It checks the category grid, the paged Latest and Hot grids with
 * their banner header and load-more footer, where each banner item leads, collection refresh and
 * tag lists. Before and after each test, FragmentCache's static singleton is cleared through
 * reflection so every main screen builds fresh fragments. Loads run off the main thread and are
 * awaited with waitUntil. Some tests change WallpaperServer's static data map through reflection
 * and put the old values back in finally blocks, because that static map outlives a single test.
 */
package com.dalneno.wallpaper.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.StubServer;
import com.dalneno.wallpaper.places.ClickEvent;
import com.dalneno.wallpaper.places.PlaceItem;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.task.FragmentCache;
import com.dalneno.wallpaper.ui.activity.MainActivity;
import com.dalneno.wallpaper.ui.activity.TagActivity;
import com.dalneno.wallpaper.ui.activity.WallpaperCategoryActivity;
import com.dalneno.wallpaper.ui.activity.WallpaperCollectionActivity;
import com.dalneno.wallpaper.ui.activity.WallpaperDetailActivity;
import com.dalneno.wallpaper.ui.adapter.WallpaperAdapter;
import com.dalneno.wallpaper.ui.view.LoadingPager;
import com.dalneno.wallpaper.ui.webview.WebViewActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The category grid and screen, the Latest and Hot lists, banner taps, collections and tags, run
 * from the main screen against the service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {

    /**
     * StubServer is started before each test. The cache is also cleared here, not only in the
     * After hook, so the first test of this class does not reuse a cache left by code that ran
     * earlier in the same JVM.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
        clearFragmentCache();
    }

    /** The fragment cache is process-wide: each test starts its main screen with fresh fragments. */
    @After
    public void clearFragmentCache() throws Exception {
        // The field is static, so set(null, null) needs no receiver. If the field is renamed,
        // getDeclaredField throws NoSuchFieldException and every test fails in setup.
        Field instance = FragmentCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Each round runs the main looper for 10 ms of its clock so that results posted back from
     * background loads are applied, then checks the condition, then sleeps 10 ms of real time to
     * let worker threads progress. It fails after 20 s of wall-clock time. The deadline is checked
     * after the condition, so a condition met in the last round still passes.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            // idleFor advances the paused looper's clock as well as draining it, so tasks posted
            // with short delays also run.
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

    /** The row's view once the grid has laid it out. */
    private static View row(final RecyclerView grid, final int position) throws Exception {
        // The scroll is repeated on every round because the grid only lays out when the looper
        // runs. findViewHolderForAdapterPosition stays null until the row has been laid out.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                grid.scrollToPosition(position);
                return grid.findViewHolderForAdapterPosition(position) != null;
            }
        });
        // This is looked up again after the wait. The holder can be rebound between rounds, so
        // only the one current at return is used.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static MainActivity startMain() {
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before the test reads FragmentCache.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void selectTab(Activity activity, int tabsId, int position) {
        // The tabs view is expected to have a first child that holds one clickable child per tab,
        // in tab order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(tabsId)).getChildAt(0);
        tabs.getChildAt(position).performClick();
    }

    private static Intent nextStarted() {
        // The looper is drained first so that click handlers posted to the main thread have
        // started their activity. getNextStartedActivity removes and returns the oldest recorded
        // intent, or null if there is none.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The wallpaper ids of the fragment's list (the adapter shows the same page object). */
    private static List<Integer> ids(WallpaperBaseFragment fragment) {
        List<Integer> ids = new ArrayList<Integer>();
        // The ids are read straight from pageResult, so they reflect every page appended so far,
        // not only the rows on screen.
        for (Wallpaper wallpaper : fragment.pageResult.items) {
            ids.add(wallpaper.id);
        }
        return ids;
    }

    private static boolean loaded(WallpaperBaseFragment fragment) {
        // "Loaded" means the pager exists, reports state 3, and the adapter has at least one row.
        // An empty or missing adapter keeps the wait going.
        return fragment.getLoadingPager() != null && fragment.getLoadingPager().getCurState() == 3
                && fragment.adapter != null && fragment.adapter.getItemCount() > 0;
    }

    @Test
    public void categoryTabOpensTheCategoryWithItsHotAndLatestTabs() throws Exception {
        startMain();
        // Main tab 0 holds the category grid, which is fetched from the cache that startMain
        // filled.
        final CategoryFragment categories = (CategoryFragment) FragmentCache.getInstance().getMainFragment(0);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // StubServer serves five categories, so the wait ends once all five are in the
                // adapter.
                return categories.categoryAdapter != null && categories.categoryAdapter.getItemCount() == 5;
            }
        });
        RecyclerView grid = categories.getView().findViewById(R.id.recyclerview);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Row 3 is the fourth category, "Space", shown with its count of 4 in the name.
        View space = row(grid, 3);
        assertEquals("Space (4)", ((TextView) space.findViewById(R.id.tv_wallpaper_category_name)).getText().toString());
        final ImageView image = space.findViewById(R.id.iv_wallpaper_category);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the placeholder fades into the loaded image, or the image comes straight from memory
                Drawable shown = image.getDrawable();
                if (shown instanceof TransitionDrawable) {
                    shown = ((TransitionDrawable) shown).getDrawable(1);
                }
                return shown instanceof GlideBitmapDrawable;
            }
        });

        // Tapping the container must start WallpaperCategoryActivity with the category id 4 in the
        // "cid" extra.
        space.findViewById(R.id.rl_wallpaper_category_container).performClick();
        Intent intent = nextStarted();
        assertEquals(WallpaperCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("cid", 0));
        // The category screen is built from the very intent the tap produced, so the extras the
        // tap set are the ones the screen reads.
        WallpaperCategoryActivity category = Robolectric.buildActivity(WallpaperCategoryActivity.class, intent).setup().get();
        assertTrue(((TextView) category.findViewById(R.id.tv_title)).getText().toString().startsWith("Space"));

        // Category tab 0 is Hot and tab 1 is Latest. The same four wallpapers come back ordered
        // 110, 111, 202, 112 for Hot and newest first (202, 112, 111, 110) for Latest.
        final WallpaperBaseFragment hot = FragmentCache.getInstance().getCategoryFragment(0);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loaded(hot);
            }
        });
        assertEquals(Arrays.asList(110, 111, 202, 112), ids(hot));
        selectTab(category, R.id.wallpaper_tabs, 1);
        final WallpaperBaseFragment latest = FragmentCache.getInstance().getCategoryFragment(1);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loaded(latest);
            }
        });
        assertEquals(Arrays.asList(202, 112, 111, 110), ids(latest));
    }

    private static HotAndLatestBaseFragment openListTab(MainActivity main, int position) throws Exception {
        // The main tab is selected first so that its fragment is created and starts loading. The
        // fragment is then taken from the cache at the same position and awaited until loaded.
        selectTab(main, R.id.main_tabs, position);
        final HotAndLatestBaseFragment fragment = (HotAndLatestBaseFragment) FragmentCache.getInstance().getMainFragment(position);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loaded(fragment);
            }
        });
        return fragment;
    }

    @Test
    public void latestAndHotArePagedTwoColumnGridsWithARefreshAndABanner() throws Exception {
        MainActivity main = startMain();
        final HotAndLatestBaseFragment latest = openListTab(main, 1);
        final RecyclerView grid = latest.recyclerView;
        final WallpaperAdapter adapter = latest.adapter;
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList(201, 116, 115, 114, 113, 202), ids(latest));
        StringBuilder types = new StringBuilder();
        // Each row's view type is appended as one digit, so the whole layout can be compared as a
        // single string.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.append(adapter.getItemViewType(i));
        }
        // the banner row, all six wallpapers of page 1, the footer
        assertEquals("21111110", types.toString());

        // the banner header: place 8's four items, moving on by itself
        View header = row(grid, 0);
        ViewPager banner = header.findViewById(R.id.viewpager_wallpaper_hot_header);
        assertEquals(4, ((ViewGroup) header.findViewById(R.id.viewpager_indicator)).getChildCount());
        // The start item is checked only modulo the four items, so the test holds whatever offset
        // the pager starts from.
        int page = banner.getCurrentItem();
        assertEquals(0, page % 4);
        // Five seconds of looper time let the banner's own timer move it exactly one page forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(page + 1, banner.getCurrentItem());

        // reaching the end loads the next pages, up to the last one
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                grid.scrollToPosition(adapter.getItemCount() - 1);
                return latest.pageResult.atLastPage;
            }
        });
        // 18 ids means three pages of six wallpapers.
        assertEquals(18, ids(latest).size());
        View footer = row(grid, adapter.getItemCount() - 1);
        assertEquals(View.GONE, footer.findViewById(R.id.item_loadmore_container_loading).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.item_loadmore_container_retry).getVisibility());
        // ads of place 9 never come: the grid holds only wallpapers, the banner and the footer
        assertTrue(adapter.getAdPositions().isEmpty());
        assertEquals(1 + 18 + 1, adapter.getItemCount());

        // pull to refresh reloads page 1
        long requests = StubServer.requests();
        // The spinner is turned on before onRefresh, as a pull gesture would. The wait then ends
        // only when the fragment turns it off.
        latest.refreshLayout.setRefreshing(true);
        latest.onRefresh();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !latest.refreshLayout.isRefreshing();
            }
        });
        assertEquals(Arrays.asList(201, 116, 115, 114, 113, 202), ids(latest));
        assertTrue(StubServer.requests() > requests);

        HotAndLatestBaseFragment hot = openListTab(main, 2);
        assertEquals(Arrays.asList(107, 110, 201, 104, 116, 108), ids(hot));
        // Six wallpapers plus one footer row: unlike Latest, Hot has no banner row.
        assertEquals(6 + 1, hot.adapter.getItemCount());
    }

    @Test
    public void aFailedNextPageShowsTheRetryRowAndATapLoadsItAgain() throws Exception {
        final HotAndLatestBaseFragment latest = openListTab(startMain(), 1);
        final WallpaperAdapter adapter = latest.adapter;
        Map<String, Object> data = serverData();
        // The old value is kept so the finally block can restore it. The map is static, and
        // leaving it broken would fail later tests.
        Object pageSize = data.get("pageSize");
        // the server fails every list request while its page size is broken
        data.put("pageSize", "broken");
        // A one-element array lets the anonymous Callable hand the footer view back out, since
        // captured locals must be effectively final.
        final View[] footer = new View[1];
        try {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // row() waits inside this wait. The footer is fetched again each round because
                    // its holder can be rebound while pages change.
                    footer[0] = row(latest.recyclerView, adapter.getItemCount() - 1);
                    return footer[0].findViewById(R.id.item_loadmore_container_retry).getVisibility() == View.VISIBLE;
                }
            });
        } finally {
            // This runs even on timeout, so the server's page size is always restored.
            data.put("pageSize", pageSize);
        }
        TextView retry = footer[0].findViewById(R.id.item_loadmore_tv_retry);
        assertTrue(retry.isShown());
        assertEquals(latest.getString(R.string.loadmore_error), retry.getText().toString());
        // The failed load added nothing: the list still holds only page 1's six wallpapers.
        assertEquals(6, ids(latest).size());

        footer[0].findViewById(R.id.item_loadmore_container_retry).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ids(latest).size() == 12;
            }
        });
        // Rows 6 to 11 come from page 2, so the retry asked for the page that had failed, not for
        // page 3.
        assertEquals(Arrays.asList(112, 111, 110, 109, 108, 107), ids(latest).subList(6, 12));
    }

    /** The first view under root that passes the check. */
    private static View find(View root, Check check) {
        // This is a depth-first, pre-order walk. The root itself is checked before its children,
        // and the first match in child order wins. It returns null if nothing under root matches.
        if (check.matches(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), check);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private interface Check {
        boolean matches(View view);
    }

    private static Intent tapBanner(ViewPager banner, int page, PlaceItem item) {
        // The page is set without smooth scrolling and the looper is drained, so the target page's
        // view exists before the lookup. Intents started earlier are drained so that the returned
        // one comes from this tap alone.
        banner.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        while (nextStarted() != null) {
            // drop what was started before
        }
        // Each banner page is found by its item's image URL as view tag. A missing page makes this
        // throw NullPointerException.
        banner.findViewWithTag(item.imgUrl).findViewById(R.id.iv_viewpager).performClick();
        return nextStarted();
    }

    @Test
    public void bannerTapOpensItsTargetByActionCode() throws Exception {
        HotAndLatestBaseFragment latest = openListTab(startMain(), 1);
        ViewPager banner = row(latest.recyclerView, 0).findViewById(R.id.viewpager_wallpaper_hot_header);
        // The banner items are read from the first place of the fragment's own page result, so the
        // test compares against the very objects the banner was built from.
        List<PlaceItem> items = latest.pageResult.placeResponse.places.get(0).items;
        int first = banner.getCurrentItem();

        // The four items of place 8 each use a different action: a web page, a wallpaper detail
        // flagged FROM_BANNER, a collection, and a category carrying cid 4.
        Intent web = tapBanner(banner, first, items.get(0));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Share the app", web.getStringExtra("TITLE"));
        assertTrue(web.getStringExtra("URL").endsWith("/pages/share.html"));
        Intent detail = tapBanner(banner, first + 1, items.get(1));
        assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("FROM_BANNER", false));
        assertTrue(detail.getStringExtra("detail_url").endsWith("/api/pic/detail?id=107"));
        Intent collection = tapBanner(banner, first + 2, items.get(2));
        assertEquals(WallpaperCollectionActivity.class.getName(), collection.getComponent().getClassName());
        assertEquals("Blue Hours", collection.getStringExtra("title"));
        assertTrue(collection.getStringExtra("detail_url").endsWith("/api/pic/collection?id=201"));
        Intent category = tapBanner(banner, first + 3, items.get(3));
        assertEquals(WallpaperCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("Space", category.getStringExtra("TITLE"));
        assertEquals(4, category.getIntExtra("cid", 0));

        // store (1) and browser (2) targets open in a browser when one is installed
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, filter);
        // the first banner, given a store and then a browser target
        ClickEvent event = items.get(0).clickEvent;
        event.clickAction = 1;
        event.targetUrl = "market://details?id=org.example.app";
        Intent storePage = tapBanner(banner, first, items.get(0));
        assertEquals(Intent.ACTION_VIEW, storePage.getAction());
        // The market: URL is not sent as is; it is turned into the https store page with the same
        // id query.
        assertEquals("https://play.google.com/store/apps/details?id=org.example.app", storePage.getDataString());
        event.clickAction = 2;
        event.targetUrl = "http://www.example.org/promo";
        Intent webPage = tapBanner(banner, first, items.get(0));
        assertEquals("http://www.example.org/promo", webPage.getDataString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aBannerOfAdsOnlyShowsNoPageWhileNoAdCame() throws Exception {
        // Place 8 is the first entry of the server's places list. Its items are replaced by a
        // single entry carrying only ad fields, and the old list is put back in finally.
        Map<String, Object> place8 = (Map<String, Object>) ((List<Object>) serverData().get("places")).get(0);
        Object items = place8.get("items");
        Map<String, Object> ad = new HashMap<String, Object>();
        ad.put("id", "a8");
        ad.put("pid", "1008");
        ad.put("at", "1");
        place8.put("items", new ArrayList<Object>(Arrays.asList(ad)));
        try {
            HotAndLatestBaseFragment latest = openListTab(startMain(), 1);
            View header = row(latest.recyclerView, 0);
            ViewPager banner = header.findViewById(R.id.viewpager_wallpaper_hot_header);
            // Six seconds is longer than the five it takes the banner to move one page in the
            // Latest test, so any automatic paging would have had time to happen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals(0, banner.getAdapter().getCount());
            assertEquals(0, banner.getChildCount());
            assertEquals(0, ((ViewGroup) header.findViewById(R.id.viewpager_indicator)).getChildCount());
            // With an empty header, the first wallpaper row below it is still laid out and shown.
            assertTrue(row(latest.recyclerView, 1).isShown());
        } finally {
            place8.put("items", items);
        }
    }

    /** The grid inside the screen's loading pager once it shows the given number of rows. */
    private static RecyclerView grid(final Activity activity, final int rows) throws Exception {
        // The grid is searched for again each round, because it appears under fl_container only
        // once the screen's content has loaded.
        final RecyclerView[] grid = new RecyclerView[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                grid[0] = (RecyclerView) find(activity.findViewById(R.id.fl_container), new Check() {
                    @Override
                    public boolean matches(View view) {
                        return view instanceof RecyclerView;
                    }
                });
                return grid[0] != null && grid[0].getAdapter().getItemCount() == rows;
            }
        });
        return grid[0];
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> serverData() throws Exception {
        // WallpaperServer is looked up by its simple name, so it is expected in the default
        // package. Its static field "data" is read with a null receiver.
        Field data = Class.forName("WallpaperServer").getDeclaredField("data");
        data.setAccessible(true);
        return (Map<String, Object>) data.get(null);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> serverCollectionMembers(int id) throws Exception {
        for (Object wallpaper : (List<Object>) serverData().get("wallpapers")) {
            // Ids in the server map are Long values, so the int id is widened before equals. An
            // Integer would never equal them.
            if (((Map<String, Object>) wallpaper).get("id").equals((long) id)) {
                return (List<Object>) ((Map<String, Object>) wallpaper).get("members");
            }
        }
        return null;
    }

    @Test
    public void collectionItemOpensTheCollectionAndARefreshShowsItsNewContent() throws Exception {
        HotAndLatestBaseFragment latest = openListTab(startMain(), 1);
        // row 1 is the first wallpaper of Latest: the collection "Blue Hours" (5 wallpapers)
        View tile = row(latest.recyclerView, 1);
        // The badge marks the tile as a collection. The assertions after it check that the tile
        // shows its own name.
        assertEquals(View.VISIBLE, tile.findViewById(R.id.wallpaper_badger).getVisibility());
        // labelled with its own name, which also heads the collection screen
        assertTrue(tile.findViewById(R.id.wallpaper_name).isShown());
        assertEquals("Blue Hours", ((TextView) tile.findViewById(R.id.wallpaper_name)).getText().toString());
        tile.findViewById(R.id.wallpaper_layout).performClick();
        Intent intent = nextStarted();
        assertEquals(WallpaperCollectionActivity.class.getName(), intent.getComponent().getClassName());
        // The "from" extra is expected to be 1000 for a collection opened from a list tile.
        assertEquals(1000, intent.getIntExtra("from", 0));
        assertEquals("Blue Hours", intent.getStringExtra("title"));
        WallpaperCollectionActivity activity = Robolectric.buildActivity(WallpaperCollectionActivity.class, intent).setup().get();
        grid(activity, 5);

        // the server's collection gains a wallpaper; pull to refresh shows it
        List<Object> members = serverCollectionMembers(201);
        members.add(102L);
        try {
            // This refresh is called without setting the spinner. grid(activity, 6) then waits for
            // the new member to appear.
            activity.onRefresh();
            RecyclerView grid = grid(activity, 6);
            final SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_refresh_layout);
            assertFalse(swipe.isRefreshing());
            assertEquals(6, grid.getAdapter().getItemCount());

            // a pull the server fails (a member it can't find) stops the spinner too
            members.add(0L);
            swipe.setRefreshing(true);
            activity.onRefresh();
            final LoadingPager pager = (LoadingPager) ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);
            // The wait is for the pager to reach state 2 after the failed reload. The idle that
            // follows runs any main-thread update still pending before the spinner is checked.
            waitUntil(() -> pager.getCurState() == 2);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(swipe.isRefreshing());
        } finally {
            // 102L and 0L box to Long, so List.remove(Object) is called rather than remove(int
            // index). This leaves the list as it was before the test.
            members.remove(102L);
            members.remove(0L);
        }
    }

    @Test
    public void tagOnTheDetailPageOpensItsPagedList() throws Exception {
        HotAndLatestBaseFragment hot = openListTab(startMain(), 2);
        // row 4 of Hot is "Sea Fog", tagged sea and calm
        row(hot.recyclerView, 4).findViewById(R.id.wallpaper_layout).performClick();
        Intent intent = nextStarted();
        assertEquals(WallpaperDetailActivity.class.getName(), intent.getComponent().getClassName());
        final WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        final View[] calm = new View[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Tags are found by their "#calm" text anywhere in the window, since their views
                // have no fixed id here. The search repeats until the detail has loaded.
                calm[0] = find(detail.getWindow().getDecorView(), new Check() {
                    @Override
                    public boolean matches(View view) {
                        return view instanceof TextView && "#calm".equals(((TextView) view).getText().toString());
                    }
                });
                return calm[0] != null;
            }
        });
        calm[0].performClick();
        intent = nextStarted();
        assertEquals(TagActivity.class.getName(), intent.getComponent().getClassName());
        // The tag screen's title is the tag without its leading "#".
        assertEquals("calm", intent.getStringExtra("title"));

        // eight wallpapers are tagged calm: a page of six, then the last page of two
        TagActivity tag = Robolectric.buildActivity(TagActivity.class, intent).setup().get();
        assertEquals("calm", ((TextView) tag.findViewById(R.id.tv_tag_name)).getText().toString());
        // 6 + 1 is the first page of six plus the footer row.
        final RecyclerView grid = grid(tag, 6 + 1);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
                // Scrolling to the end loads the second and last page, so the grid grows to 8 + 1
                // rows.
                return grid.getAdapter().getItemCount() == 8 + 1;
            }
        });
        View footer = row(grid, 8);
        // On the last page the footer hides both its loading and its retry parts.
        assertEquals(View.GONE, footer.findViewById(R.id.item_loadmore_container_loading).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.item_loadmore_container_retry).getVisibility());
    }
}
