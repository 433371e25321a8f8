/*
 * Checks WallpaperAdapter, its Hot and Latest subclasses and LoadingPager directly against a plain
 * Activity, with hand-made pages instead of a server. The page helper builds numbered
 * WallpaperPage objects and the ads helper builds blank NativeAds. Adapters take wallpapers
 * through setWallpaperData and ads through addItemsWithPages, using the fragment's buildAdItems
 * and adPositionsByPage. Next-page loads are caught by overriding getDataAt, so each test decides
 * what every load returns. waitUntil drains the main looper and polls a condition for up to 20 s
 * while background loads finish.
 */
package com.dalneno.wallpaper.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.dalneno.ad.nativeads.NativeAd;
import com.dalneno.instawallpaper.R;
import com.dalneno.wallpaper.loading.PageInfo;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.places.WallpaperPage;
import com.dalneno.wallpaper.ui.adapter.WallpaperAdapter;
import com.dalneno.wallpaper.ui.view.LoadStatus;
import com.dalneno.wallpaper.ui.view.LoadingPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules under the wallpaper grids: ad rows among the wallpapers, full-width rows, the load-more
 * footer and the end of paging.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperListRulesTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own Activity. It serves as
     * the adapters' context and records the activities they start.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Page number {@code number} of a list: {@code size} wallpapers with ids from number * 100. */
    private static WallpaperPage page(int number, int size, boolean last) {
        WallpaperPage page = new WallpaperPage();
        for (int i = 0; i < size; i++) {
            Wallpaper wallpaper = new Wallpaper();
            // The ids encode page and index: page 2 of twelve holds ids 200 to 211.
            wallpaper.id = number * 100 + i;
            page.items.add(wallpaper);
        }
        page.atLastPage = last;
        PageInfo info = new PageInfo();
        info.setUrl("http://wallpapers.example/api/pic/all");
        info.setPage(number);
        // Each page carries its URL and page number as load state, alongside the atLastPage flag
        // that ends paging.
        page.setLoadState(info);
        return page;
    }

    private static List<NativeAd> ads(int count) {
        List<NativeAd> ads = new ArrayList<NativeAd>();
        for (int i = 0; i < count; i++) {
            ads.add(new NativeAd());
        }
        return ads;
    }

    @Test
    public void adRowsAreCountedOutBeforeTheTappedWallpaper() throws Exception {
        HotFragment hot = new HotFragment();
        final WallpaperPage second = page(2, 12, true);
        // getDataAt is overridden to answer every next-page request with the last page of twelve,
        // so loading stops after it.
        final HotListAdapter adapter = new HotListAdapter(hot, activity) {
            @Override
            public WallpaperPage getDataAt(int index) {
                return second;
            }
        };
        WallpaperPage list = page(1, 12, false);
        adapter.setWallpaperData(list);
        // the server's positions 4 and 10 of place 10, handed over as the fragment does; the second ad
        // waits for the page that reaches it
        adapter.addItemsWithPages(hot.buildAdItems(Arrays.asList(4, 10), ads(2)), hot.adPositionsByPage);
        // Twelve wallpapers, one ad row and the footer. The ad at position 10 is not counted yet.
        assertEquals(12 + 1 + 1, adapter.getItemCount());
        // Binding the footer row starts the load of the next page. The wait below ends once both
        // pages and both ads are in: 24 wallpapers + 2 ads + 1 footer = 27.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(new FrameLayout(activity), 0), adapter.getItemCount() - 1);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getItemCount() == 24 + 2 + 1;
            }
        });

        assertEquals(Arrays.asList(6, 19), adapter.getAdPositions());
        assertEquals(3, adapter.getItemViewType(6));
        assertEquals(3, adapter.getItemViewType(19));
        assertEquals(1, adapter.getItemViewType(20));
        assertEquals(0, adapter.countAdsBefore(5));
        // countAdsBefore(20) is 2, because the ad rows 6 and 19 both lie before row 20.
        assertEquals(2, adapter.countAdsBefore(20));

        // the wallpaper in row 20 is the 19th wallpaper: the detail gets its place on page 2
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 1);
        adapter.onBindViewHolder(holder, 20);
        holder.itemView.findViewById(R.id.wallpaper_layout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Row 20 minus 2 ad rows gives wallpaper index 18. 18 / 12 is 1, so the wallpaper is on
        // page 2, at index 18 % 12 = 6 of that page's twelve items.
        assertEquals(18, intent.getIntExtra("POSITION", -1));
        assertEquals(2, intent.getIntExtra("CURRENT_PAGE", -1));
        List<?> pageItems = (List<?>) intent.getSerializableExtra("mBeanList");
        assertEquals(12, pageItems.size());
        assertEquals(list.items.get(20).id, ((Wallpaper) pageItems.get(18 % 12)).id);
    }

    @Test
    public void adsPastTheLastPageEndAreCountedOnce() {
        HotFragment hot = new HotFragment();
        HotListAdapter adapter = new HotListAdapter(hot, activity);
        adapter.setWallpaperData(page(1, 12, true));
        // of positions 4, 10 and 11 the last two fall past the only page's twelve wallpapers: they go at its end
        adapter.addItemsWithPages(hot.buildAdItems(Arrays.asList(4, 10, 11), ads(3)), hot.adPositionsByPage);
        // Twelve wallpapers and three ads fill rows 0 to 14. The ads past the twelfth wallpaper
        // sit at rows 13 and 14, after the last wallpaper, and are counted only once.
        assertEquals(Arrays.asList(6, 13, 14), adapter.getAdPositions());
        // the wallpaper in row 12 is the 12th: one ad stands before it
        assertEquals(1, adapter.countAdsBefore(12));
    }

    @Test
    public void footerBannerAndAdRowsSpanTheWholeWidth() {
        LatestFragment latest = new LatestFragment();
        LatestListAdapter adapter = new LatestListAdapter(latest, activity);
        adapter.setWallpaperData(page(1, 6, false));
        adapter.addItemsWithPages(latest.buildAdItems(Arrays.asList(3), ads(1)), latest.adPositionsByPage);
        RecyclerView grid = new RecyclerView(activity);
        // A two-column grid, so a span size of 2 means a row that spans the full width.
        GridLayoutManager layout = new GridLayoutManager(activity, 2);
        grid.setLayoutManager(layout);
        grid.setAdapter(adapter);

        // banner, two rows of wallpapers, the ad, the last row, the footer
        StringBuilder spans = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            spans.append(layout.getSpanSizeLookup().getSpanSize(i));
        }
        // Each digit is one row's span: banner 2, four wallpapers 1, ad 2, two wallpapers 1,
        // footer 2.
        assertEquals("211112112", spans.toString());
        // the decoration reads the ad rows by their place in the grid
        assertEquals(Arrays.asList(5), adapter.getAdPositions());
    }

    @Test
    public void footerLoadsTheNextPageOffersRetryAndStopsAtTheLastPage() throws Exception {
        // A LinkedList is used because it accepts the null entry. The first load gets null, which
        // counts as a failure, and the second gets a last page of three. poll also returns null
        // once the queue is empty.
        final LinkedList<WallpaperPage> answers = new LinkedList<WallpaperPage>(Arrays.asList(null, page(2, 3, true)));
        final List<Integer> asked = new ArrayList<Integer>();
        final WallpaperAdapter adapter = new WallpaperAdapter(activity) {
            @Override
            public WallpaperPage getDataAt(int index) {
                asked.add(index);
                return answers.poll();
            }
        };
        adapter.setWallpaperData(page(1, 6, false));
        RecyclerView.ViewHolder footer = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        final View loading = footer.itemView.findViewById(R.id.item_loadmore_container_loading);
        final View retry = footer.itemView.findViewById(R.id.item_loadmore_container_retry);

        // reaching the footer loads the page after page 1; the load fails
        adapter.onBindViewHolder(footer, adapter.getItemCount() - 1);
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return retry.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, loading.getVisibility());

        // retry loads it again (once the failed load has let go); it is the last page
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Retry is clicked each round until the second request arrives. This is because a
                // click made while the failed load is still finishing may not start a new one.
                if (asked.size() < 2) {
                    retry.performClick();
                }
                return asked.size() == 2 && loading.getVisibility() == View.GONE;
            }
        });
        // Both requests are for index 1, so the retry repeats the failed request rather than
        // moving on.
        assertEquals(Arrays.asList(1, 1), asked);
        assertEquals(6 + 3 + 1, adapter.getItemCount());
        assertFalse(adapter.hasMore());
        assertEquals(View.GONE, retry.getVisibility());
        // the footer asks for nothing more
        adapter.onBindViewHolder(footer, adapter.getItemCount() - 1);
        // The sleep and idle give any unwanted background load time to run. The check below then
        // proves that no third request was made.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, asked.size());
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void aLoadingPagerResetLoadsAgainWithItsViewsBuiltAgain() throws Exception {
        // The pager always reports SUCCESS and uses a bare View as content, so only its own view
        // handling is under test.
        final LoadingPager pager = new LoadingPager(activity) {
            @Override
            public LoadStatus loadInBackground() {
                return LoadStatus.SUCCESS;
            }

            @Override
            public View createContentView() {
                return new View(activity);
            }
        };
        pager.loadData();
        // Four children means the three state views plus the content view at index 3.
        waitUntil(() -> pager.getChildCount() == 4 && pager.getChildAt(3).getVisibility() == View.VISIBLE);
        pager.reset();
        // reloading shows the loading view among the three state views, then the content
        pager.loadData();
        // Right after the reset, loadData leaves only the three state views, with the loading view
        // (child 0) shown. The content view is built again once the load succeeds.
        assertEquals(3, pager.getChildCount());
        assertEquals(View.VISIBLE, pager.getChildAt(0).getVisibility());
        waitUntil(() -> pager.getChildCount() == 4 && pager.getChildAt(3).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pager.getChildAt(0).getVisibility());
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            // Unlike the other test class's waitUntil, this one only drains tasks that are already
            // due and does not advance the looper's clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }
}
