/*
 * Bot callbacks a caller's class implements. CLIQ_HANDLER picks one by the handler name of a bot
 * request, reads the params into that method's request class and passes it in.
 */
package com.zc.cliq.interfaces;

import com.zc.cliq.requests.BotContextHandlerRequest;
import com.zc.cliq.requests.BotMentionHandlerRequest;
import com.zc.cliq.requests.BotMenuActionHandlerRequest;
import com.zc.cliq.requests.BotMessageHandlerRequest;
import com.zc.cliq.requests.BotParticipationHandlerRequest;
import com.zc.cliq.requests.BotWebhookHandlerRequest;
import com.zc.cliq.requests.BotWelcomeHandlerRequest;

import java.util.Map;

/**
 * Implemented by the caller's class for a bot; each method returns the reply handed back to Cliq.
 */
public interface BotHandler {

    Map<String, Object> welcomeHandler(BotWelcomeHandlerRequest request) throws Exception;

    Map<String, Object> messageHandler(BotMessageHandlerRequest request) throws Exception;

    Map<String, Object> mentionHandler(BotMentionHandlerRequest request) throws Exception;

    Map<String, Object> contextHandler(BotContextHandlerRequest request) throws Exception;

    /**
     * Reached for the handler name incomingwebhook_handler.
     */
    Map<String, Object> webhookHandler(BotWebhookHandlerRequest request) throws Exception;

    /**
     * Reached for the handler name action_handler.
     */
    Map<String, Object> menuActionHandler(BotMenuActionHandlerRequest request) throws Exception;

    /**
     * Reached for the handler name participation_handler.
     */
    Map<String, Object> participationHandler(BotParticipationHandlerRequest request) throws Exception;
}
