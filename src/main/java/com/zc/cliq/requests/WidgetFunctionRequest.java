package com.zc.cliq.requests;

import java.util.HashMap;

/**
 * The params Cliq sends to a function's widget button handler, nested objects as maps.
 */
public class WidgetFunctionRequest extends HashMap<String, Object> {
}
