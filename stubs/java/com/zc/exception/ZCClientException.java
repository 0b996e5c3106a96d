/*
 * Stand-in for the outside com.zc.exception package, which cannot be had here.
 */
package com.zc.exception;

/**
 * A fault on the caller's side, such as a missing connector.
 */
public class ZCClientException extends Exception {

    public ZCClientException(String message) {
        super(message);
    }
}
