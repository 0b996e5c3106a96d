package com.zc.cliq.requests;

import java.util.HashMap;

/**
 * The params Cliq sends to a widget's view handler, nested objects as maps.
 */
public class WidgetExecutionHandlerRequest extends HashMap<String, Object> {
}
