/*
 * Stand-in for the outside com.zc.api package, which cannot be had here: only the members this
 * library calls.
 */
package com.zc.api;

public class APIConstants {

    /**
     * The HTTP methods a request can be sent with.
     */
    public enum RequestMethod {
        POST
    }

    /**
     * @return the environment variable's value where it is set and not empty, else the fallback
     */
    public static String envOverride(String name, String fallback) {
        String value = System.getenv(name);
        return value == null || value.isEmpty() ? fallback : value;
    }
}
