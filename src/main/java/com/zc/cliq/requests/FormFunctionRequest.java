package com.zc.cliq.requests;

import java.util.HashMap;

/**
 * The params Cliq sends to a function's form submit, change and values handlers, nested objects as maps.
 */
public class FormFunctionRequest extends HashMap<String, Object> {
}
