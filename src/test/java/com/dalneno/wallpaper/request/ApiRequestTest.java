/*
 * Checks that ApiRequest.build takes the query string off the url into params with lower-case
 * keys, fills a JSON common header with device fields, and signs the request. The test rebuilds
 * the signature from that header and the request params and compares the two.
 */
package com.dalneno.wallpaper.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    @Test
    public void buildSplitsUrlAndSignsCommonAndRequestParams() throws Exception {
        ApiRequest request = new ApiRequest("http://h.example/api/pic/all?ST=1");
        request.addParam("pi", "2");
        // An empty value is left out of the signature, as the rebuilt text below, which holds only
        // st and pi, shows.
        request.addParam("email", "");
        request.build();

        assertEquals("http://h.example/api/pic/all", request.getUrl());
        // The query "ST=1" leaves the url and comes back as the lower-case param st.
        assertEquals("1", request.getParams().get("st"));
        JSONObject common = new JSONObject(request.getHeaders().get("common"));
        assertEquals("4", common.getString("mt"));
        assertEquals("20000020", common.getString("pid"));
        // The common header carries no gpu field.
        assertFalse(common.has("gpu"));

        // sign = md5 of "k=v&" over common and request params sorted by key, then "key=YOUR_SIGN_KEY"
        TreeMap<String, String> signed = new TreeMap<String, String>();
        Iterator<String> keys = common.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            signed.put(key, common.getString(key));
        }
        // sign is taken out so it is not part of its own input, and the TreeMap keeps the keys in
        // sorted order.
        String sign = signed.remove("sign");
        signed.put("st", "1");
        signed.put("pi", "2");
        StringBuilder text = new StringBuilder();
        for (String key : signed.keySet()) {
            text.append(key).append('=').append(signed.get(key)).append('&');
        }
        // The fixed key text goes last, after the trailing '&' of the final pair.
        text.append("key=YOUR_SIGN_KEY");
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
        // %032x pads the hash to 32 hex digits, keeping leading zeros that BigInteger.toString(16)
        // would drop.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), sign);
    }
}
