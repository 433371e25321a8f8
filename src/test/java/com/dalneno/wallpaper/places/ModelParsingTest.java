/*
 * Checks the JSON model constructors: WallpaperPage with its nested preview, author, license and
 * tags, PlaceResponse with place groups, click events and SDK ads, and CategoryItem.parseItems. It
 * also pins down how each handles bad input. WallpaperPage and parseItems throw JSONException,
 * while PlaceResponse gives an empty list and throws nothing.
 */
package com.dalneno.wallpaper.places;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelParsingTest {

    @Test
    public void wallpaperPageParsesItemsAndSkipsBadTags() throws Exception {
        // The tags array mixes a full tag, a bare number and a tag with only an id; two tags come
        // out of the three entries.
        WallpaperPage page = new WallpaperPage("{\"atLastPage\":true,\"items\":[{\"id\":7,\"name\":\"Sea\","
                + "\"desc\":\"blue\",\"downUrl\":\"http://d.example/7.jpg?reqid=r&placeid=3\",\"picType\":1,"
                + "\"detailUrl\":\"http://d.example/c/7\",\"preview\":{\"img\":\"http://i.example/7.jpg\","
                + "\"org_width\":1080,\"org_height\":1920},\"author\":{\"name\":\"Ann\",\"homeUrl\":\"http://a\"},"
                + "\"license\":{\"type\":201,\"name\":\"CC\"},\"tags\":[{\"id\":1,\"name\":\"sea\"},5,{\"id\":2}]}]}");

        assertTrue(page.atLastPage);
        Wallpaper wallpaper = page.items.get(0);
        assertEquals(7, wallpaper.id);
        // The JSON key desc fills the description field.
        assertEquals("blue", wallpaper.description);
        assertEquals(1, wallpaper.picType);
        // With no icon key the field is the empty string, not null.
        assertEquals("", wallpaper.icon);
        assertEquals("http://i.example/7.jpg", wallpaper.preview.img);
        // The JSON key org_height fills orgHeight.
        assertEquals(1920, wallpaper.preview.orgHeight);
        assertEquals("Ann", wallpaper.author.name);
        assertEquals(201, wallpaper.license.type);
        assertEquals(2, wallpaper.tags.size());

        // A page with no atLastPage key reads as not the last page.
        assertFalse(new WallpaperPage("{\"items\":[]}").atLastPage);
        try {
            new WallpaperPage("not json");
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void placeResponseParsesGroupsAndNeverThrows() {
        // The JSON key clientEvent fills clickEvent and cact fills clickAction, while sdkad's
        // index "1,3" becomes the sdkAd.indexes array.
        PlaceResponse response = new PlaceResponse("{\"places\":[{\"place\":8,\"value\":[{\"id\":\"b1\",\"type\":0,"
                + "\"pos\":1,\"title\":\"Top\",\"imgUrl\":\"http://i.example/b.jpg\","
                + "\"clientEvent\":{\"cact\":14,\"targetUrl\":\"http://d.example/7\"}},"
                + "{\"id\":\"ad\",\"type\":1,\"sdkad\":{\"id\":\"p9\",\"type\":2,\"index\":\"1,3\"}}]}]}");

        PlaceGroup group = response.places.get(0);
        assertEquals(8, group.place);
        assertEquals("Top", group.items.get(0).title);
        assertEquals(14, group.items.get(0).clickEvent.clickAction);
        assertEquals("http://d.example/7", group.items.get(0).clickEvent.targetUrl);
        assertEquals("p9", group.items.get(1).sdkAd.id);
        assertArrayEquals(new String[]{"1", "3"}, group.items.get(1).sdkAd.indexes);

        // Text that is not JSON and a group that is not an object each give an empty list with no
        // exception.
        assertTrue(new PlaceResponse("oops").places.isEmpty());
        assertTrue(new PlaceResponse("{\"places\":[1]}").places.isEmpty());
    }

    @Test
    public void categoryItemsParseAndRejectBadInput() throws Exception {
        // The second item is an empty object, and its name defaults to the empty string.
        List<CategoryItem> items = CategoryItem.parseItems(
                "{\"items\":[{\"cid\":3,\"name\":\"Nature\",\"icon\":\"http://i.example/n.png\",\"url\":\"http://c.example/3\"},{}]}");

        assertEquals(3, items.get(0).categoryId);
        assertEquals("Nature", items.get(0).name);
        assertEquals("http://c.example/3", items.get(0).url);
        assertEquals("", items.get(1).name);
        // A top-level array, an object with no items and a non-object item each must throw.
        for (String json : new String[]{"[]", "{}", "{\"items\":[1]}"}) {
            try {
                CategoryItem.parseItems(json);
                fail(json);
            } catch (JSONException expected) {
            }
        }
    }
}
