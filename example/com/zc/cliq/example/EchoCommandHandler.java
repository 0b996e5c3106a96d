/*
 * Answers a command request by echoing its arguments after the user's first name, and offers each
 * typed word as a suggestion. main reads a saved request JSON and picks the handler from the
 * request's type and handler name. CLIQ_HANDLER then runs the matching method of this class on the
 * params. main prints the reply and posts its text to a channel through the named connection of
 * the connection file.
 */
package com.zc.cliq.example;

import com.zc.api.APIResponse;
import com.zc.cliq.api.CliqAPIService;
import com.zc.cliq.enums.CLIQ_HANDLER;
import com.zc.cliq.enums.CLIQ_TYPE;
import com.zc.cliq.interfaces.CommandHandler;
import com.zc.cliq.requests.CommandHandlerRequest;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import static com.zc.cliq.constants.ZCCliqConstants.*;

/**
 * The README's example: a command that echoes its arguments, run on a request file shaped as Cliq
 * sends it, its reply posted to a channel.
 */
public class EchoCommandHandler implements CommandHandler {

    @Override
    public Map<String, Object> executionHandler(CommandHandlerRequest request) {
        // The nested user object arrives as a map; a request without one fails with
        // NullPointerException on the get below.
        Map<String, Object> user = (Map<String, Object>) request.get("user");
        Map<String, Object> reply = new HashMap<>();
        reply.put(TEXT, user.get("first_name") + " said: " + request.get("arguments"));
        return reply;
    }

    /**
     * One suggestion for each word of the arguments typed so far.
     */
    @Override
    public List<Map<String, Object>> suggestionHandler(CommandHandlerRequest request) {
        List<Map<String, Object>> suggestions = new ArrayList<>();
        // Splits on runs of whitespace, so "hi  there" gives two suggestions; a request with no
        // arguments gives one titled "null", from String.valueOf.
        for (String word : String.valueOf(request.get("arguments")).split("\\s+")) {
            suggestions.add(Map.of("title", word, "description", "Echo " + word));
        }
        return suggestions;
    }

    /**
     * @param args connection file, connection name, channel unique name, request file
     */
    public static void main(String[] args) throws Exception {
        JSONObject request = new JSONObject(Files.readString(Path.of(args[3])));
        // getEnum gives null for a type and handler name it does not know, and invokeHandler then
        // fails with NullPointerException.
        CLIQ_TYPE type = CLIQ_TYPE.getEnumFromType(request.get(TYPE_KEY));
        String handlerName = request.getJSONObject(HANDLER_KEY).getString(HANDLER_TYPE_KEY);
        Object reply = CLIQ_HANDLER.getEnum(type, handlerName)
                .invokeHandler(EchoCommandHandler.class, request.getJSONObject(PARAMS_KEY));
        System.out.println("Handler reply: " + reply);

        // The cast holds for execution_handler, whose reply is a map; a suggestion_handler request
        // returns a list and throws ClassCastException here.
        String text = String.valueOf(((Map<String, Object>) reply).get(TEXT));
        APIResponse response = CliqAPIService.getInstance(args[0], args[1]).postToChannel(args[2], text);
        System.out.println("Cliq answered: " + response.getStatusCode());
    }
}
