/*
 * Stand-in for the outside com.zc.api package, which cannot be had here: only the members this
 * library calls.
 */
package com.zc.api;

/**
 * The status code and body text of a reply; a 4xx or 5xx reply is returned, not thrown.
 */
public class APIResponse {

    private final int statusCode;
    private final String responseText;

    public APIResponse(int statusCode, String responseText) {
        this.statusCode = statusCode;
        this.responseText = responseText;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponseText() {
        return responseText;
    }
}
