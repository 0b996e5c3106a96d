/*
 * Stand-in for the outside sign-in connectors, which cannot be had here: it hands out the token it
 * was given and exchanges none.
 */
package com.zc.auth.connectors;

public class ZCConnector {

    private final String accessToken;

    public ZCConnector(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
