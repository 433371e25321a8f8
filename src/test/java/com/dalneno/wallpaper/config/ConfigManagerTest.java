/*
 * Checks ConfigManager's static parsing of a config JSON object. It covers url and client-config
 * lookups by numeric key, which fall back to the caller's default when the key is absent, and the
 * three preview-screen item lists. It also checks that a config without urlConfig throws and
 * changes nothing.
 */
package com.dalneno.wallpaper.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    @Test
    public void parseConfigFillsUrlsClientConfigAndPreviewItems() throws Exception {
        ConfigManager.parseConfig(new JSONObject("{\"urlConfig\":[{\"name\":9997,\"url\":\"http://s.example\"}],"
                + "\"clientConfig\":[{\"key\":1002,\"value\":\"6\"}],"
                + "\"picPreviewBanner\":[{\"desc\":\"d\",\"icon\":\"i\",\"name\":\"n\",\"url\":\"u\"}],"
                + "\"picPreviewTop\":[{\"icon\":\"ti\",\"name\":\"tn\",\"url\":\"tu\"}]}"));

        assertEquals("http://s.example", ConfigManager.getUrl(9997, "def"));
        // 101 is not among the parsed urlConfig names, so the caller's default comes back.
        assertEquals("def", ConfigManager.getUrl(101, "def"));
        assertEquals("6", ConfigManager.getClientConfig(1002, "24"));
        // each key lands in the getter named for its use on the preview screen
        assertEquals("d", ConfigManager.getBannerItems().get(0).getDesc());
        assertEquals("i", ConfigManager.getBannerItems().get(0).getIconUrl());
        assertEquals("ti", ConfigManager.getTopItems().get(0).getIconUrl());
        assertEquals("tu", ConfigManager.getTopItems().get(0).getLinkUrl());
        // The config has no bottom list, so getBottomItems gives an empty list rather than null.
        assertEquals(0, ConfigManager.getBottomItems().size());
    }

    @Test
    public void configWithoutUrlConfigIsRejectedAndOldOneKept() throws Exception {
        ConfigManager.parseConfig(new JSONObject("{\"urlConfig\":[{\"name\":101,\"url\":\"http://old\"}]}"));
        try {
            // With no urlConfig key parseConfig must throw JSONException; fail() catches a run
            // where it returns normally.
            ConfigManager.parseConfig(new JSONObject("{\"clientConfig\":[{\"key\":1002,\"value\":\"1\"}]}"));
            fail();
        } catch (JSONException expected) {
        }

        // The rejected config changed nothing: the url from the accepted parse stays, and its 1002
        // value of "1" was not applied, so the default "24" comes back.
        assertEquals("http://old", ConfigManager.getUrl(101, "def"));
        assertEquals("24", ConfigManager.getClientConfig(1002, "24"));
    }
}
