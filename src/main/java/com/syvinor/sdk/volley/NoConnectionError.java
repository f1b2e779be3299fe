package com.syvinor.sdk.volley;

/**
 * Indicates that there was no network connection.
 */
public class NoConnectionError extends NetworkError {
    public NoConnectionError() {
        super();
    }

    /**
     * Keeps the underlying cause so callers can inspect the original failure.
     */
    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}
