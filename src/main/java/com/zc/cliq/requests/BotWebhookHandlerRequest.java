package com.zc.cliq.requests;

import java.util.HashMap;

/**
 * The params Cliq sends to a bot's incoming webhook handler, nested objects as maps.
 */
public class BotWebhookHandlerRequest extends HashMap<String, Object> {
}
