/*
 * Reached for type messageaction with execution_handler; the same handler name under type command
 * goes to CommandHandler instead.
 */
package com.zc.cliq.interfaces;

import com.zc.cliq.requests.MessageActionHandlerRequest;

import java.util.Map;

/**
 * Implemented by the caller's class for a message action; returns the reply handed back to Cliq.
 */
public interface MessageActionHandler {

    Map<String, Object> executionHandler(MessageActionHandlerRequest request) throws Exception;
}
