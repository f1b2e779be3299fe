package com.syvinor.sdk.volley;

/**
 * The base of every request error; may carry the network response that caused it.
 */
@SuppressWarnings("serial")
public class VolleyError extends Exception {

    public final NetworkResponse networkResponse;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
