package com.syvinor.sdk.volley.toolbox;

import com.syvinor.sdk.volley.NetworkResponse;
import com.syvinor.sdk.volley.Response;

/**
 * A request whose body, if any, is a JSON string and whose response is parsed into T.
 */
public abstract class JsonRequest<T> {

    private final int method;
    private final String url;
    private final String requestBody;
    private final Response.Listener<T> listener;
    private final Response.ErrorListener errorListener;

    public JsonRequest(int method, String url, String requestBody, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.requestBody = requestBody;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);
}
