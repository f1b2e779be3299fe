package com.syvinor.sdk.volley;

/**
 * Indicates that the server's response could not be parsed.
 */
@SuppressWarnings("serial")
public class ParseError extends VolleyError {

    public ParseError(Throwable cause) {
        super(cause);
    }
}
