package com.zc.cliq.requests;

import java.util.HashMap;

/**
 * The params Cliq sends to a bot's mention handler, nested objects as maps.
 */
public class BotMentionHandlerRequest extends HashMap<String, Object> {
}
