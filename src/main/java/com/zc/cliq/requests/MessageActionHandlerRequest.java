package com.zc.cliq.requests;

import java.util.HashMap;

/**
 * The params Cliq sends to a message action's execution handler, nested objects as maps.
 */
public class MessageActionHandlerRequest extends HashMap<String, Object> {
}
