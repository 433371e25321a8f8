/*
 * Runs ApiClient against StubServer, which is started before each test, and checks the parsed
 * results. It covers the hot and latest pages, the category list and one category's page, the
 * banner and ad place groups, and a banner's detail fetched through WallpaperDetailTask. It also
 * checks that the first pages and categories load again with the network gone and no new request.
 * Tasks go through StubServer.run, whose Object result the test casts to the task's model type.
 */
package com.dalneno.wallpaper.constant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dalneno.wallpaper.StubServer;
import com.dalneno.wallpaper.job.WallpaperDetailTask;
import com.dalneno.wallpaper.job.WallpaperListTask;
import com.dalneno.wallpaper.places.CategoryItem;
import com.dalneno.wallpaper.places.PlaceGroup;
import com.dalneno.wallpaper.places.PlaceItem;
import com.dalneno.wallpaper.places.PlaceResponse;
import com.dalneno.wallpaper.places.Wallpaper;
import com.dalneno.wallpaper.places.WallpaperPage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ApiClient's lists, categories, banner places and detail against the service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientServerTest {

    /**
     * List url shared by hot and latest; in the paging loop the query st=0 goes with the hot order
     * and pi is the page number.
     */
    private static final String ALL = "http://wallpapers.example/api/pic/all";

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    private static List<Integer> ids(WallpaperPage page) {
        List<Integer> ids = new ArrayList<Integer>();
        for (Wallpaper wallpaper : page.items) {
            ids.add(wallpaper.id);
        }
        return ids;
    }

    @Test
    public void hotAndLatestListsArePagedInTheirOrder() throws Exception {
        // The first constructor argument picks the order, and the assertions show 0 gives hot and
        // 1 gives latest; the second argument is the page.
        WallpaperPage hot = new ApiClient(0, 1, ALL).loadData(2000);
        WallpaperPage latest = new ApiClient(1, 1, ALL).loadData(1000);

        // hot: most downloaded first; latest: newest first, a collection among them
        assertEquals(Arrays.asList(107, 110, 201, 104, 116, 108), ids(hot));
        assertEquals(Arrays.asList(201, 116, 115, 114, 113, 202), ids(latest));
        // picType 1 marks a collection, and the newest entry, 201, is one.
        assertEquals(1, latest.items.get(0).picType);
        // the detail pager pages on through WallpaperListTask with the list url
        Set<Integer> seen = new HashSet<Integer>(ids(hot));
        // The loop pages on from page 2 with a hand-built list url until atLastPage, and each
        // further page holds exactly six items.
        WallpaperPage page = hot;
        int pages = 1;
        while (!page.atLastPage) {
            pages++;
            page = (WallpaperPage) StubServer.run(new WallpaperListTask(0, pages, ALL + "?st=0&pi=" + pages));
            assertEquals(6, page.items.size());
            seen.addAll(ids(page));
        }
        // 3 pages of 6 give 18 distinct ids, so no wallpaper repeats across pages.
        assertEquals(3, pages);
        assertEquals(18, seen.size());
    }

    @Test
    public void categoryListAndOneCategoryList() throws Exception {
        List<CategoryItem> categories = new ApiClient().loadCategories();

        assertEquals(5, categories.size());
        // Index 3 is the fourth category, the one with id 4.
        CategoryItem space = categories.get(3);
        assertEquals(4, space.categoryId);
        assertTrue(space.name.startsWith("Space"));
        // The category's own url serves as the list url, and its four items fit on page 1, so page
        // 1 is also the last.
        WallpaperPage page = new ApiClient(1, 1, space.url).loadData(3000);
        assertEquals(Arrays.asList(202, 112, 111, 110), ids(page));
        assertTrue(page.atLastPage);
        // a collection (202) is named by itself, a wallpaper by its category
        for (Wallpaper wallpaper : page.items) {
            assertEquals(wallpaper.picType == 1 ? wallpaper.name : "Space", wallpaper.tagName);
        }
    }

    @Test
    public void bannerAndAdPlaces() throws Exception {
        // Asks for places 8 and 9, and the groups come back in request order: 8 at index 0, then
        // 9.
        PlaceResponse response = new ApiClient().loadBanners(new int[] {8, 9}, true);

        PlaceGroup banners = response.places.get(0);
        assertEquals(8, banners.place);
        List<Integer> actions = new ArrayList<Integer>();
        for (PlaceItem item : banners.items) {
            assertEquals(0, item.type);
            // Each banner in place 8 is type 0 with a png image.
            assertTrue(item.imgUrl.endsWith(".png"));
            actions.add(item.clickEvent.clickAction);
        }
        // web page, detail, collection, category
        assertEquals(Arrays.asList(3, 14, 17, 18), actions);
        PlaceGroup ads = response.places.get(1);
        assertEquals(9, ads.place);
        assertEquals("1009", ads.items.get(0).sdkAd.id);
        // The ad item's SDK index string is split into the positions "3" and "9".
        assertArrayEquals(new String[] {"3", "9"}, ads.items.get(0).sdkAd.indexes);
    }

    @Test
    public void bannerDetailIsLoadedThroughWallpaperDetailTask() throws Exception {
        // The second banner of place 8 has click action 14 (detail), so its targetUrl is a detail
        // url.
        PlaceItem banner = new ApiClient().loadBanners(new int[] {8}, false).places.get(0).items.get(1);

        Wallpaper wallpaper = (Wallpaper) StubServer.run(new WallpaperDetailTask(banner.clickEvent.targetUrl));
        assertEquals(107, wallpaper.id);
        assertEquals("Neon Lines", wallpaper.name);
        assertEquals("Sam Okafor", wallpaper.author.name);
        assertEquals(202, wallpaper.license.type);
        assertEquals(3, wallpaper.tags.size());
        assertEquals(1920, wallpaper.preview.orgHeight);
        // The download url carries a reqid query parameter.
        assertTrue(wallpaper.downUrl.contains("reqid="));
    }

    @Test
    public void offlineFirstPagesAndCategoriesComeFromTheCache() throws Exception {
        List<Integer> latest = ids(new ApiClient(1, 1, ALL).loadData(1000));
        List<Integer> hot = ids(new ApiClient(0, 1, ALL).loadData(2000));
        int categories = new ApiClient().loadCategories().size();
        // Request count after the online loads; the offline loads must leave it unchanged.
        long requests = StubServer.requests();

        Context context = RuntimeEnvironment.getApplication();
        // Clearing the active network info makes the device look offline to ApiClient.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(latest, ids(new ApiClient(1, 1, ALL).loadData(1000)));
        assertEquals(hot, ids(new ApiClient(0, 1, ALL).loadData(2000)));
        assertEquals(categories, new ApiClient().loadCategories().size());
        assertEquals(requests, StubServer.requests());
        // Guards against one cached page being handed back for both orders.
        assertFalse(latest.equals(hot));
    }
}
