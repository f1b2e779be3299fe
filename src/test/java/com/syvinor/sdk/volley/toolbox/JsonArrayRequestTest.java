/*
 * Checks JsonArrayRequest.parseNetworkResponse. A JSON body is decoded in the charset named by
 * Content-Type and gets a cache entry from the headers. A body that is not a JSON array yields a
 * ParseError and no result.
 */
package com.syvinor.sdk.volley.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvinor.sdk.volley.NetworkResponse;
import com.syvinor.sdk.volley.ParseError;
import com.syvinor.sdk.volley.Response;

import org.json.JSONArray;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class JsonArrayRequestTest {

    /**
     * Built with null listeners; the tests only call parseNetworkResponse.
     */
    private final JsonArrayRequest request = new JsonArrayRequest("http://localhost/", null, null);

    @Test
    public void parsesTheBodyInItsCharset() throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=UTF-8");
        headers.put("Cache-Control", "max-age=60");
        Response<JSONArray> response = request.parseNetworkResponse(
                new NetworkResponse("[\"ü\",2]".getBytes(StandardCharsets.UTF_8), headers));
        assertTrue(response.isSuccess());
        // "ü" is two bytes in UTF-8, so reading the body in another charset would give different
        // text.
        assertEquals("ü", response.result.getString(0));
        // max-age=60 gives an absolute ttl in the future, about 60 s from now.
        assertTrue(response.cacheEntry.ttl > System.currentTimeMillis());
    }

    @Test
    public void malformedBodyGivesAParseError() {
        Response<JSONArray> response = request.parseNetworkResponse(
                new NetworkResponse("{not json".getBytes(StandardCharsets.UTF_8), new HashMap<String, String>()));
        // The body "{not json" cannot be read as a JSON array, so the parse fails.
        assertTrue(response.error instanceof ParseError);
        assertNull(response.result);
    }
}
