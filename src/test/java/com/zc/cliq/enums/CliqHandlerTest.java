/*
 * Drives CLIQ_HANDLER as a caller does: look up CLIQ_TYPE by the type string, pick the handler
 * with getEnum, and invokeHandler on a class with the params as a JSONObject. RecordingHandler
 * implements every handler interface and replies with the method that ran and the request it got.
 * Each CSV row therefore checks the routing, the request class built and that its contents equal
 * the params. Further tests cover the list reply of suggestions, the null results of the lookups
 * and the ClassCastException for a class lacking the needed interface.
 */
package com.zc.cliq.enums;

import com.zc.cliq.interfaces.BotHandler;
import com.zc.cliq.interfaces.CommandHandler;
import com.zc.cliq.interfaces.FunctionHandler;
import com.zc.cliq.interfaces.InstallationHandler;
import com.zc.cliq.interfaces.InstallationValidator;
import com.zc.cliq.interfaces.MessageActionHandler;
import com.zc.cliq.interfaces.WidgetHandler;
import com.zc.cliq.requests.*;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Incoming requests run through CLIQ_HANDLER as a caller runs them.
 */
class CliqHandlerTest {

    /** Answers with the name of the method Cliq's request reached and the request it got. */
    public static class RecordingHandler implements BotHandler, CommandHandler, MessageActionHandler,
            WidgetHandler, FunctionHandler, InstallationValidator, InstallationHandler {

        /**
         * Map.of keeps the request object itself, so its runtime class can be checked from the
         * reply.
         */
        static Map<String, Object> reply(String method, Map<String, Object> request) {
            return Map.of("method", method, "request", request);
        }

        public Map<String, Object> welcomeHandler(BotWelcomeHandlerRequest r) { return reply("welcomeHandler", r); }
        public Map<String, Object> messageHandler(BotMessageHandlerRequest r) { return reply("messageHandler", r); }
        public Map<String, Object> mentionHandler(BotMentionHandlerRequest r) { return reply("mentionHandler", r); }
        public Map<String, Object> contextHandler(BotContextHandlerRequest r) { return reply("contextHandler", r); }
        public Map<String, Object> webhookHandler(BotWebhookHandlerRequest r) { return reply("webhookHandler", r); }
        public Map<String, Object> menuActionHandler(BotMenuActionHandlerRequest r) { return reply("menuActionHandler", r); }
        public Map<String, Object> participationHandler(BotParticipationHandlerRequest r) { return reply("participationHandler", r); }
        /**
         * Two executionHandler overloads, told apart by request type; the method text names the
         * interface, so the command and messageaction rows cannot pass for each other.
         */
        public Map<String, Object> executionHandler(CommandHandlerRequest r) { return reply("command executionHandler", r); }
        public List<Map<String, Object>> suggestionHandler(CommandHandlerRequest r) { return List.of(reply("suggestionHandler", r)); }
        public Map<String, Object> executionHandler(MessageActionHandlerRequest r) { return reply("messageaction executionHandler", r); }
        public Map<String, Object> viewHandler(WidgetExecutionHandlerRequest r) { return reply("viewHandler", r); }
        public Map<String, Object> buttonFunctionHandler(ButtonFunctionRequest r) { return reply("buttonFunctionHandler", r); }
        public Map<String, Object> formSubmitHandler(FormFunctionRequest r) { return reply("formSubmitHandler", r); }
        public Map<String, Object> formChangeHandler(FormFunctionRequest r) { return reply("formChangeHandler", r); }
        public Map<String, Object> formDynamicFieldHandler(FormFunctionRequest r) { return reply("formDynamicFieldHandler", r); }
        public Map<String, Object> widgetButtonHandler(WidgetFunctionRequest r) { return reply("widgetButtonHandler", r); }
        public Map<String, Object> validateInstallation(InstallationRequest r) { return reply("validateInstallation", r); }
        public Map<String, Object> handleInstallation(InstallationRequest r) { return reply("handleInstallation", r); }
    }

    /**
     * The nested user object checks that inner objects arrive as maps; arguments feeds the command
     * handlers.
     */
    static final JSONObject PARAMS = new JSONObject("{\"user\": {\"id\": \"u1\", \"first_name\": \"Ada\"}, \"arguments\": \"hi\"}");

    /**
     * Each case is named by type and handler name, e.g. "bot welcome_handler".
     */
    @ParameterizedTest(name = "{0} {1}")
    @CsvSource({
            "bot, welcome_handler, welcomeHandler, BotWelcomeHandlerRequest",
            "bot, message_handler, messageHandler, BotMessageHandlerRequest",
            "bot, mention_handler, mentionHandler, BotMentionHandlerRequest",
            "bot, context_handler, contextHandler, BotContextHandlerRequest",
            "bot, incomingwebhook_handler, webhookHandler, BotWebhookHandlerRequest",
            "bot, action_handler, menuActionHandler, BotMenuActionHandlerRequest",
            "bot, participation_handler, participationHandler, BotParticipationHandlerRequest",
            "command, execution_handler, command executionHandler, CommandHandlerRequest",
            "messageaction, execution_handler, messageaction executionHandler, MessageActionHandlerRequest",
            "widget, view_handler, viewHandler, WidgetExecutionHandlerRequest",
            "function, button_handler, buttonFunctionHandler, ButtonFunctionRequest",
            "function, form_handler, formSubmitHandler, FormFunctionRequest",
            "function, form_change_handler, formChangeHandler, FormFunctionRequest",
            "function, form_values_handler, formDynamicFieldHandler, FormFunctionRequest",
            "function, applet_button_handler, widgetButtonHandler, WidgetFunctionRequest",
            "installation_validator, installation_validator, validateInstallation, InstallationRequest",
            "installation_handler, installation_handler, handleInstallation, InstallationRequest",
    })
    void eachHandlerGetsItsParams(String type, String name, String method, String requestClass) throws Exception {
        // The cast holds for every row, since none is suggestion_handler, whose reply is a list.
        Map<String, Object> reply = (Map<String, Object>) CLIQ_HANDLER.getEnum(CLIQ_TYPE.getEnumFromType(type), name)
                .invokeHandler(RecordingHandler.class, PARAMS);
        assertEquals(method, reply.get("method"));
        Map<String, Object> request = (Map<String, Object>) reply.get("request");
        // The params must be read into the class the target method takes, e.g. FormFunctionRequest
        // for all three form handlers.
        assertEquals(requestClass, request.getClass().getSimpleName());
        // Map equality holds only if the user object also comes through as a map equal to {id=u1,
        // first_name=Ada}, with nothing added or dropped.
        assertEquals(PARAMS.toMap(), request);
    }

    @Test
    void suggestionsReturnAList() throws Exception {
        // Tested apart because this handler's reply is a list of maps, here of one.
        List<Map<String, Object>> reply = (List<Map<String, Object>>) CLIQ_HANDLER
                .getEnum(CLIQ_TYPE.COMMAND, "suggestion_handler").invokeHandler(RecordingHandler.class, PARAMS);
        assertEquals("suggestionHandler", reply.get(0).get("method"));
        // The nested user map reaches suggestionHandler too, read back as first_name Ada.
        assertEquals("Ada", ((Map<String, Object>) ((Map<String, Object>) reply.get(0).get("request")).get("user")).get("first_name"));
    }

    @Test
    void lookUps() {
        // Type lookup is case-sensitive: "Bot" does not find bot.
        assertNull(CLIQ_TYPE.getEnumFromType("Bot"));
        assertNull(CLIQ_TYPE.getEnumFromType((Object) null));
        // The (Object) casts select the Object overload; a StringBuilder holding messageaction
        // still finds MESSAGE_ACTION.
        assertEquals(CLIQ_TYPE.MESSAGE_ACTION, CLIQ_TYPE.getEnumFromType((Object) new StringBuilder("messageaction")));
        // getEnum gives null, not an exception, for a null type, a null name, or a name the type
        // lacks, such as execution_handler under widget.
        assertNull(CLIQ_HANDLER.getEnum(null, "execution_handler"));
        assertNull(CLIQ_HANDLER.getEnum(CLIQ_TYPE.WIDGET, "execution_handler"));
        assertNull(CLIQ_HANDLER.getEnum(CLIQ_TYPE.BOT, null));
        // Matches the handler name Cliq sends, not the constant name: form_values_handler finds
        // DYNAMIC_FIELD_HANDLER, and "DYNAMIC_FIELD_HANDLER" finds nothing.
        assertEquals(CLIQ_HANDLER.EXECUTION_HANDLER, CLIQ_HANDLER.getEnumFromHandlerType("execution_handler"));
        assertEquals(CLIQ_HANDLER.DYNAMIC_FIELD_HANDLER, CLIQ_HANDLER.getEnumFromHandlerType("form_values_handler"));
        assertNull(CLIQ_HANDLER.getEnumFromHandlerType("DYNAMIC_FIELD_HANDLER"));
        assertNull(CLIQ_HANDLER.getEnumFromHandlerType(null));
    }

    @Test
    void classLackingTheTypesInterfaceFails() {
        // Object implements no handler interface, so invoking the command execution handler on it
        // throws ClassCastException.
        assertThrows(ClassCastException.class,
                () -> CLIQ_HANDLER.EXECUTION_HANDLER.invokeHandler(Object.class, PARAMS));
    }
}
