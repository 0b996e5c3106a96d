/*
 * CLIQ_HANDLER sends command requests named execution_handler to executionHandler and
 * suggestion_handler to suggestionHandler, whose list is the reply.
 */
package com.zc.cliq.interfaces;

import com.zc.cliq.requests.CommandHandlerRequest;

import java.util.List;
import java.util.Map;

/**
 * Implemented by the caller's class for a command; each method returns the reply handed back to
 * Cliq.
 */
public interface CommandHandler {

    Map<String, Object> executionHandler(CommandHandlerRequest request) throws Exception;

    List<Map<String, Object>> suggestionHandler(CommandHandlerRequest request) throws Exception;
}
