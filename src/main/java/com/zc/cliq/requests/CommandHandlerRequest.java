package com.zc.cliq.requests;

import java.util.HashMap;

/**
 * The params Cliq sends to a command's execution and suggestion handlers, nested objects as maps.
 */
public class CommandHandlerRequest extends HashMap<String, Object> {
}
