/*
 * Maps each handler invocation Cliq can send, identified by a handler type string plus a
 * CLIQ_TYPE, to the code that runs it. Each constant overrides invokeHandler to turn the incoming
 * JSONObject into its typed request class through ZCCliqUtil.mapper. It then creates a new
 * instance of the supplied handler class, calls the matching method of the interface for that
 * CLIQ_TYPE, and returns the result unchanged. The static lookups find a constant either by type
 * and handler type together or by handler type alone.
 */
package com.zc.cliq.enums;

import com.zc.cliq.interfaces.BotHandler;
import com.zc.cliq.interfaces.CommandHandler;
import com.zc.cliq.interfaces.FunctionHandler;
import com.zc.cliq.interfaces.InstallationHandler;
import com.zc.cliq.interfaces.InstallationValidator;
import com.zc.cliq.interfaces.MessageActionHandler;
import com.zc.cliq.interfaces.WidgetHandler;
import com.zc.cliq.requests.BotContextHandlerRequest;
import com.zc.cliq.requests.BotMentionHandlerRequest;
import com.zc.cliq.requests.BotMenuActionHandlerRequest;
import com.zc.cliq.requests.BotMessageHandlerRequest;
import com.zc.cliq.requests.BotParticipationHandlerRequest;
import com.zc.cliq.requests.BotWebhookHandlerRequest;
import com.zc.cliq.requests.BotWelcomeHandlerRequest;
import com.zc.cliq.requests.ButtonFunctionRequest;
import com.zc.cliq.requests.CommandHandlerRequest;
import com.zc.cliq.requests.FormFunctionRequest;
import com.zc.cliq.requests.InstallationRequest;
import com.zc.cliq.requests.MessageActionHandlerRequest;
import com.zc.cliq.requests.WidgetExecutionHandlerRequest;
import com.zc.cliq.requests.WidgetFunctionRequest;
import com.zc.cliq.util.ZCCliqUtil;

import java.util.Arrays;

import org.json.JSONObject;

public enum CLIQ_HANDLER {

    /**
     * Each invocation creates a new handler object with Class.newInstance, so a handler class
     * needs an accessible no-argument constructor, and its instance fields do not carry over
     * between calls. A class that does not implement BotHandler fails with ClassCastException at
     * the cast.
     */
    WELCOME_HANDLER("welcome_handler", CLIQ_TYPE.BOT) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    // The payload is converted to text and read into the request class by the
                    // shared mapper; a parse failure propagates out of invokeHandler as the
                    // declared Exception.
                    BotWelcomeHandlerRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), BotWelcomeHandlerRequest.class);
                    return ((BotHandler) handlerClass.newInstance()).welcomeHandler(paramObj);
                }

            },
    MESSAGE_HANDLER("message_handler", CLIQ_TYPE.BOT) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    BotMessageHandlerRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), BotMessageHandlerRequest.class);
                    return ((BotHandler) handlerClass.newInstance()).messageHandler(paramObj);
                }

            },
    MENTION_HANDLER("mention_handler", CLIQ_TYPE.BOT) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    BotMentionHandlerRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), BotMentionHandlerRequest.class);
                    return ((BotHandler) handlerClass.newInstance()).mentionHandler(paramObj);
                }

            },
    CONTEXT_HANDLER("context_handler", CLIQ_TYPE.BOT) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    BotContextHandlerRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), BotContextHandlerRequest.class);
                    return ((BotHandler) handlerClass.newInstance()).contextHandler(paramObj);
                }
            },
    /**
     * The wire name has no underscore between incoming and webhook, unlike the constant name.
     */
    INCOMING_WEBHOOK_HANDLER("incomingwebhook_handler", CLIQ_TYPE.BOT) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    BotWebhookHandlerRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), BotWebhookHandlerRequest.class);
                    return ((BotHandler) handlerClass.newInstance()).webhookHandler(paramObj);
                }
            },
    /**
     * The wire name action_handler is routed to the bot's menu action method.
     */
    ACTION_HANDLER("action_handler", CLIQ_TYPE.BOT) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    BotMenuActionHandlerRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), BotMenuActionHandlerRequest.class);
                    return ((BotHandler) handlerClass.newInstance()).menuActionHandler(paramObj);
                }
            },
    PARTICIPATION_HANDLER("participation_handler", CLIQ_TYPE.BOT) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    BotParticipationHandlerRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), BotParticipationHandlerRequest.class);
                    return ((BotHandler) handlerClass.newInstance()).participationHandler(paramObj);
                }
            },
            
    /**
     * Shares its request class with SUGGESTION_HANDLER; only the interface method called differs.
     */
    EXECUTION_HANDLER("execution_handler", CLIQ_TYPE.COMMAND) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    CommandHandlerRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), CommandHandlerRequest.class);
                    return ((CommandHandler) handlerClass.newInstance()).executionHandler(paramObj);
                }
            },
    SUGGESTION_HANDLER("suggestion_handler", CLIQ_TYPE.COMMAND) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    CommandHandlerRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), CommandHandlerRequest.class);
                    return ((CommandHandler) handlerClass.newInstance()).suggestionHandler(paramObj);
                }
            },
    
    /**
     * Reuses the execution_handler string of the command constant, so it can be reached only
     * through getEnum with MESSAGE_ACTION. getEnumFromHandlerType returns EXECUTION_HANDLER for
     * that string because that constant is declared first.
     */
    EXECUTION_HANDLER_MA("execution_handler", CLIQ_TYPE.MESSAGE_ACTION) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    MessageActionHandlerRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), MessageActionHandlerRequest.class);
                    return ((MessageActionHandler) handlerClass.newInstance()).executionHandler(paramObj);
                }
            },
    
    VIEW_HANDLER("view_handler", CLIQ_TYPE.WIDGET) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    WidgetExecutionHandlerRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), WidgetExecutionHandlerRequest.class);
                    return ((WidgetHandler) handlerClass.newInstance()).viewHandler(paramObj);
                }
            },
    
    BUTTON_HANDLER("button_handler", CLIQ_TYPE.FUNCTION) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    ButtonFunctionRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), ButtonFunctionRequest.class);
                    return ((FunctionHandler) handlerClass.newInstance()).buttonFunctionHandler(paramObj);
                }
            },
    /**
     * FORM_HANDLER, FORM_CHANGE_HANDLER and DYNAMIC_FIELD_HANDLER all parse into
     * FormFunctionRequest and differ only in which FunctionHandler method receives it.
     */
    FORM_HANDLER("form_handler", CLIQ_TYPE.FUNCTION) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    FormFunctionRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), FormFunctionRequest.class);
                    return ((FunctionHandler) handlerClass.newInstance()).formSubmitHandler(paramObj);
                }
            },
    
    FORM_CHANGE_HANDLER("form_change_handler", CLIQ_TYPE.FUNCTION) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    FormFunctionRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), FormFunctionRequest.class);
                    return ((FunctionHandler) handlerClass.newInstance()).formChangeHandler(paramObj);
                }
            },

    /**
     * The wire name is form_values_handler, not dynamic_field_handler.
     */
    DYNAMIC_FIELD_HANDLER("form_values_handler", CLIQ_TYPE.FUNCTION) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    FormFunctionRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), FormFunctionRequest.class);
                    return ((FunctionHandler) handlerClass.newInstance()).formDynamicFieldHandler(paramObj);
                }
            },
    
    /**
     * The wire name is applet_button_handler, and the payload is parsed as a
     * WidgetFunctionRequest, not a ButtonFunctionRequest.
     */
    WIDGET_BUTTON_HANDLER("applet_button_handler", CLIQ_TYPE.FUNCTION) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    WidgetFunctionRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), WidgetFunctionRequest.class);
                    return ((FunctionHandler) handlerClass.newInstance()).widgetButtonHandler(paramObj);
                }
            },
    
    /**
     * For both installation constants, the handler type string equals the type string of their own
     * CLIQ_TYPE, and each has its own interface.
     */
    INSTALLATION_VALIDATOR("installation_validator", CLIQ_TYPE.INSTALLATION_VALIDATOR) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    InstallationRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), InstallationRequest.class);
                    return ((InstallationValidator) handlerClass.newInstance()).validateInstallation(paramObj);
                }
            },
    INSTALLATION_HANDLER("installation_handler", CLIQ_TYPE.INSTALLATION_HANDLER) {
                @Override
                public Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception {
                    InstallationRequest paramObj = ZCCliqUtil.mapper.readValue(cliqParams.toString(), InstallationRequest.class);
                    return ((InstallationHandler) handlerClass.newInstance()).handleInstallation(paramObj);
                }
            };

    String handlerType;
    CLIQ_TYPE cliqType;

    /**
     * Contract for every constant: handlerClass must implement the interface that this constant
     * casts to, and cliqParams must be the payload for this handler. The return value is whatever
     * the handler method returns.
     */
    public abstract Object invokeHandler(Class<?> handlerClass, JSONObject cliqParams) throws Exception;

    CLIQ_HANDLER(String handlerType, CLIQ_TYPE cliqType) {
        this.handlerType = handlerType;
        this.cliqType = cliqType;
    }

    public String getHandlerType() {
        return handlerType;
    }

    public CLIQ_TYPE getCliqType() {
        return cliqType;
    }

    /**
     * A linear scan in which both parts must match. For example, (MESSAGE_ACTION,
     * "execution_handler") gives EXECUTION_HANDLER_MA, while (COMMAND, the same string) gives
     * EXECUTION_HANDLER. A null or unknown argument matches nothing and yields null.
     */
    public static CLIQ_HANDLER getEnum(CLIQ_TYPE cliqType, String handlerType) {
        for (CLIQ_HANDLER handler : CLIQ_HANDLER.values()) {
            if (handler.getCliqType().equals(cliqType) && handler.getHandlerType().equals(handlerType)) {
                return handler;
            }
        }    
        return null;
    }

    /**
     * Ignores the type and takes the first match in declaration order, so for execution_handler it
     * always returns the command constant. It returns null when nothing matches, including for a
     * null argument.
     */
    public static CLIQ_HANDLER getEnumFromHandlerType(String handlerType) {
        return Arrays.stream(CLIQ_HANDLER.values()).filter(handler -> handler.getHandlerType().equals(handlerType)).findFirst().orElse(null);
    }    
}
