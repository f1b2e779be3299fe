package com.syvinor.sdk.volley;

import java.util.Map;

/**
 * A cache of responses, keyed by request.
 */
public interface Cache {

    /** The data and metadata of one cached response. */
    public static class Entry {
        /** The response body. */
        public byte[] data;

        /** ETag for cache coherency, or null. */
        public String etag;

        /** Time to live, as epoch milliseconds; 0 when the response may not be reused. */
        public long ttl;

        /** The response headers. */
        public Map<String, String> responseHeaders;
    }
}
