package com.zc.cliq.requests;

import java.util.HashMap;

/**
 * The params Cliq sends to a bot's message handler, nested objects as maps.
 */
public class BotMessageHandlerRequest extends HashMap<String, Object> {
}
