package com.zc.cliq.requests;

import java.util.HashMap;

/**
 * The params Cliq sends to a bot's welcome handler, nested objects as maps.
 */
public class BotWelcomeHandlerRequest extends HashMap<String, Object> {
}
