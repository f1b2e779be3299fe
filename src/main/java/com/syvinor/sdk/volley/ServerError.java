package com.syvinor.sdk.volley;

/** Indicates that there was an error with the server. */
public class ServerError extends VolleyError {
    public ServerError() { }

    /**
     * Keeps the raw network response so callers can inspect what the server returned.
     */
    public ServerError(NetworkResponse response) {
        super(response);
    }
}
