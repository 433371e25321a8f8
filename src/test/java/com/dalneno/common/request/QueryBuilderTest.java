/*
 * Checks that QueryBuilder splits a URL into a base and a parameter map. Keys are lowercased when
 * stored and when looked up, values keep their percent-encoding, and buildUrl joins the pairs back
 * in the order they were added.
 */
package com.dalneno.common.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueryBuilderTest {

    @Test
    public void parsesUrlWithLowercasedKeysAndRawValues() {
        // bad has no '=' and a=b=c has two, so both are dropped, while ST is stored as st.
        QueryBuilder builder = new QueryBuilder("http://h.example/api/pic/all?ST=1&pi=2&bad&a=b=c&q=%20x");

        assertEquals("http://h.example/api/pic/all", builder.getBaseUrl().toString());
        assertEquals("1", builder.getParam("st"));
        assertEquals("%20x", builder.getParam("Q"));
        assertFalse(builder.getParams().containsKey("bad"));
        assertFalse(builder.getParams().containsKey("a"));
        assertEquals("http://h.example/api/pic/all?st=1&pi=2&q=%20x", builder.buildUrl());
    }

    @Test
    public void builderWithoutUrlGivesTheQueryOnly() {
        QueryBuilder builder = new QueryBuilder().addParam("a", "1").addParam("B", "2");

        assertEquals("?a=1&b=2", builder.buildUrl());
        assertEquals("?a=1&b=2", builder.toString());
    }

    @Test
    public void intParamFallsBackOnMissingOrBadValue() {
        QueryBuilder builder = new QueryBuilder("http://h.example/x?placeid=12&reqid=abc");

        // reqid=abc is not a number, so it falls back to the default just as a missing key does.
        assertEquals(12, builder.getIntParam("PlaceId", -1));
        assertEquals(-1, builder.getIntParam("reqid", -1));
        assertEquals(-1, builder.getIntParam("none", -1));
    }
}
