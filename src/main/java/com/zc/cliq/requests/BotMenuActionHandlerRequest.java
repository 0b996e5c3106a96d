package com.zc.cliq.requests;

import java.util.HashMap;

/**
 * The params Cliq sends to a bot's menu action handler, nested objects as maps.
 */
public class BotMenuActionHandlerRequest extends HashMap<String, Object> {
}
