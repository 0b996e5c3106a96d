package com.zc.cliq.requests;

import java.util.HashMap;

/**
 * The params Cliq sends to a bot's context handler, nested objects as maps.
 */
public class BotContextHandlerRequest extends HashMap<String, Object> {
}
