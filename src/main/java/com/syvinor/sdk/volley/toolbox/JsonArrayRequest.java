package com.syvinor.sdk.volley.toolbox;

import com.syvinor.sdk.volley.NetworkResponse;
import com.syvinor.sdk.volley.ParseError;
import com.syvinor.sdk.volley.Response;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A request for retrieving a {@link JSONArray} response body at a given URL.
 */
public class JsonArrayRequest extends JsonRequest<JSONArray> {

    /**
     * Creates a new request.
     * @param url URL to fetch the JSON at
     * @param listener Listener to receive the JSON response
     * @param errorListener Error listener
     */
    public JsonArrayRequest(String url, Response.Listener<JSONArray> listener,
            Response.ErrorListener errorListener) {
        // The request body is null, so nothing is sent with this request.
        super(0, url, null, listener, errorListener);
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
    	Response<JSONArray> parseResponse;
        try {
            // The charset comes from the response headers and is used to decode the bytes before
            // JSON parsing.
            String jsonString =
                new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // Cache headers are read only after the body has parsed as a JSON array.
            parseResponse = Response.success(new JSONArray(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
        	// Both failures become an error Response with a ParseError instead of throwing, so
        	// callers only ever get a Response back.
        	parseResponse = Response.error(new ParseError(e));
        } catch (JSONException je) {
        	parseResponse = Response.error(new ParseError(je));
        }
        return parseResponse;
    }
}
