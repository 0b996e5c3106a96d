/*
 * CLIQ_HANDLER calls viewHandler for type widget with view_handler; execution_handler under widget
 * finds no handler.
 */
package com.zc.cliq.interfaces;

import com.zc.cliq.requests.WidgetExecutionHandlerRequest;

import java.util.Map;

/**
 * Implemented by the caller's class for a widget; returns the view handed back to Cliq.
 */
public interface WidgetHandler {

    Map<String, Object> viewHandler(WidgetExecutionHandlerRequest request) throws Exception;
}
