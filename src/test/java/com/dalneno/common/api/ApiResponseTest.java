/*
 * Checks how ApiResponse reads the JSON envelope of code, msg and result. Code 200 is a success
 * and 500 is not, result comes back re-serialised, and a missing or non-numeric code or non-JSON
 * input makes the constructor throw JSONException.
 */
package com.dalneno.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiResponseTest {

    @Test
    public void readsEnvelope() throws Exception {
        ApiResponse ok = new ApiResponse("{\"code\":200,\"msg\":\"ok\",\"reqId\":\"r1\",\"result\":{\"items\":[1, 2]}}");
        assertTrue(ok.isSuccess());
        assertEquals("ok", ok.getMessage());
        // The input's space after the comma is gone, so the result is re-encoded rather than cut
        // from the raw text.
        assertEquals("{\"items\":[1,2]}", ok.getResult());

        ApiResponse failed = new ApiResponse("{\"code\":500,\"msg\":\"boom\",\"result\":{}}");
        assertFalse(failed.isSuccess());
        assertEquals(500, failed.getCode());
    }

    @Test
    public void envelopeWithoutResultIsValid() throws Exception {
        ApiResponse bare = new ApiResponse("{\"code\":200,\"msg\":\"ok\"}");
        assertTrue(bare.isSuccess());
        assertEquals("", bare.getResult());
    }

    @Test
    public void rejectsMissingCodeAndMalformedJson() {
        // Each case must throw before fail runs; the catch takes only JSONException, so any other
        // exception fails the test.
        for (String json : new String[]{"{\"msg\":\"x\",\"result\":{}}", "<html>", "{\"code\":\"x\"}"}) {
            try {
                new ApiResponse(json);
                fail(json);
            } catch (JSONException expected) {
            }
        }
    }
}
