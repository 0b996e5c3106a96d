package com.zc.cliq.requests;

import java.util.HashMap;

/**
 * The params Cliq sends to a function's button handler, nested objects as maps.
 */
public class ButtonFunctionRequest extends HashMap<String, Object> {
}
