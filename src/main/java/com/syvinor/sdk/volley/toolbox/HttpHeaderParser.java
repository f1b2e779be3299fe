package com.syvinor.sdk.volley.toolbox;

import com.syvinor.sdk.volley.Cache;
import com.syvinor.sdk.volley.NetworkResponse;

import java.util.Map;

/**
 * Reads the charset and the cache headers of a response.
 */
public class HttpHeaderParser {

    private static final String DEFAULT_CHARSET = "ISO-8859-1";

    /**
     * The charset parameter of Content-Type, or ISO-8859-1 (the HTTP default) when there is none.
     */
    public static String parseCharset(Map<String, String> headers) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String parameter : contentType.split(";")) {
                String[] pair = parameter.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return DEFAULT_CHARSET;
    }

    /**
     * A cache entry for the response: reusable for Cache-Control's max-age, not at all when the
     * response says no-cache or no-store.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        Map<String, String> headers = response.headers;
        long maxAgeMillis = 0;
        String cacheControl = headers == null ? null : headers.get("Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        maxAgeMillis = Long.parseLong(token.substring("max-age=".length())) * 1000;
                    } catch (NumberFormatException e) {
                        maxAgeMillis = 0;
                    }
                }
            }
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = headers == null ? null : headers.get("ETag");
        entry.ttl = maxAgeMillis > 0 ? System.currentTimeMillis() + maxAgeMillis : 0;
        entry.responseHeaders = headers;
        return entry;
    }
}
