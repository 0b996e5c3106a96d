package com.zc.cliq.requests;

import java.util.HashMap;

/**
 * The params Cliq sends to a bot's participation handler, nested objects as maps.
 */
public class BotParticipationHandlerRequest extends HashMap<String, Object> {
}
