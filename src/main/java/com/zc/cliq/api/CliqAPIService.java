/*
 * Sends messages and files to Cliq channels, bots, chats and users through the REST API, using an
 * access token taken from a ZCConnector. Each public overload fills in nulls and delegates to one
 * private method per target. That method picks the message or file URL template, formats the
 * target name into it, and builds either a JSON body with the text or a form-data map holding the
 * file. Every request then runs through the sendRequest overloads into the last one, which
 * attaches the token header and issues a single POST.
 */
package com.zc.cliq.api;

import com.zc.api.APIConstants;
import com.zc.api.APIRequest;
import com.zc.api.APIResponse;
import com.zc.auth.connectors.ZCConnection;
import com.zc.auth.connectors.ZCConnector;
import com.zc.exception.ZCClientException;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.json.simple.JSONObject;

import static com.zc.cliq.constants.ZCCliqConstants.*;

public class CliqAPIService {
    
    /**
     * Source of the access token for every request. A null connector is accepted by the
     * constructor, but then each send fails with ZCClientException.
     */
    private ZCConnector cliqConnector;

    public CliqAPIService(ZCConnector cliqConnector) {
        this.cliqConnector = cliqConnector;
    }
    
    /**
     * to get object of Cliq API Service class
     *
     * @param jsonFilePath path of the connection configuration json file
     * @param connectionName name of the connection to use
     * @return instance of Cliq API Service class, the utility methods can be used by this object
     */
    public static CliqAPIService getInstance(String jsonFilePath, String connectionName) throws Exception {
        // Loads the connection configuration from the JSON file, selects the named connector, and
        // wraps it the same way as the connector overload.
        ZCConnector connector = ZCConnection.getInstance(jsonFilePath).getConnector(connectionName);
        return getInstance(connector);
    }
    
    public static CliqAPIService getInstance(ZCConnector cliqConnector) {
        return new CliqAPIService(cliqConnector);
    }
    
    public APIResponse postToChannel(String channelUniqueName, String message) throws Exception {
        // Text-only variant: a null bot name means no bot_unique_name parameter is sent, and a
        // null file selects the message URL.
        return postToChannel(channelUniqueName, null, message, null);
    }
    
    public APIResponse postToChannel(String channelUniqueName, File fileObj) throws Exception {
        return postToChannel(channelUniqueName, null, null, fileObj);
    }
    
    public APIResponse postToChannelAsBot(String channelUniqueName, String botUniqueName, String message) throws Exception {
        // Same as the plain channel post, except that the bot name travels as the bot_unique_name
        // URL parameter, for both text and file posts.
        return postToChannel(channelUniqueName, botUniqueName, message, null);
    }
    
    public APIResponse postToChannelAsBot(String channelUniqueName, String botUniqueName, File fileObj) throws Exception {
        return postToChannel(channelUniqueName, botUniqueName, null, fileObj);
    }
    
    public APIResponse postToBot(String botUniqueName, String message) throws Exception {
        return postToBot(botUniqueName, false, null, message, null);
    }
    
    public APIResponse postToBot(String botUniqueName, File fileObj) throws Exception {
        return postToBot(botUniqueName, false, null, null, fileObj);
    }
    
    /**
     * Method used to broadcast messages from a Bot.
     */
    public APIResponse postToBot(String botUniqueName, Boolean isBroadcast, String message) throws Exception {
        // isBroadcast is written into the JSON body as the broadcast flag; the plain text overload
        // passes false instead.
        return postToBot(botUniqueName, isBroadcast, null, message, null);
    }
    
    /**
     * Method used to post messages from a Bot to specific users.
     */
    public APIResponse postToBot(String botUniqueName, List<String> specificUsers, String message) throws Exception {
        // Users are sent as one comma-joined string, e.g. ["u1", "u2"] becomes "u1,u2"; broadcast
        // stays false.
        return postToBot(botUniqueName, false, specificUsers, message, null);
    }
    
    public APIResponse postToChat(String chatId, String message) throws Exception {
        return postToChat(chatId, message, null);
    }
    
    public APIResponse postToChat(String chatId, File fileObj) throws Exception {
        return postToChat(chatId, null, fileObj);
    }
    
    /**
     * The single string may be a user ID or an email address; String.format puts it into the URL
     * path unchanged.
     */
    public APIResponse postToUser(String userId_OR_emailId, String message) throws Exception {
        return postToUser(userId_OR_emailId, message, null);
    }
    
    public APIResponse postToUser(String userId_OR_emailId, File fileObj) throws Exception {
        return postToUser(userId_OR_emailId, null, fileObj);
    }

    
    /**
     * The file check wins: a non-null fileObj sends the file as form data to the files URL and
     * ignores the message, otherwise the text goes as JSON to the message URL. The parameter map
     * is built first, so a bot name applies to both branches.
     */
    private APIResponse postToChannel(String channelUniqueName, String botUniqueName, String message, File fileObj) throws Exception {
        HashMap<String, String> urlParams = new HashMap();
        if (botUniqueName != null) {
            urlParams.put(BOT_UNIQUE_NAME, botUniqueName);
        }
        if (fileObj != null) {
            // For channel "general" this yields DOMAIN + "/api/v2/channelsbyname/general/files".
            String url = String.format(POST_FILE_TO_CHANNEL_URL, channelUniqueName);
            return sendRequest(url, urlParams, fileObj);
        } else {
            String url = String.format(POST_MSG_TO_CHANNEL_URL, channelUniqueName);
            JSONObject requestBody = new JSONObject();
            requestBody.put(TEXT, message);
            return sendRequest(url, urlParams, requestBody);
        }
    }
    
    /**
     * Unlike the channel path, no URL parameters are sent: the bot name is in the path, and
     * broadcast and user IDs live only in the JSON body, so both are dropped when a file is sent.
     */
    private APIResponse postToBot(String botUniqueName, Boolean isBroadcast, List<String> specificUsers, String message, File fileObj) throws Exception {
        if (fileObj != null) {
            String url = String.format(POST_FILE_TO_BOT_URL, botUniqueName);
            HashMap<String, Object> formData = new HashMap();
            formData.put(FILE_PARAM, fileObj);
            return sendRequest(url, null, null, formData);
        } else {
            String url = String.format(POST_MSG_TO_BOT_URL, botUniqueName);
            JSONObject requestBody = new JSONObject();
            requestBody.put(TEXT, message);
            requestBody.put(BROADCAST, isBroadcast);
            // A null list leaves the userids key out; an empty list still adds it, as an empty
            // string.
            if (specificUsers != null) {
                requestBody.put(USER_IDS, specificUsers.stream().collect(Collectors.joining(",")));
            }
            return sendRequest(url, requestBody);
        }
    }
    
    /**
     * Same file-or-text split as for bots, with the chat ID in the path and no URL parameters.
     */
    private APIResponse postToChat(String chatId, String message, File fileObj) throws Exception {
        if (fileObj != null) {
            String url = String.format(POST_FILE_TO_CHAT_URL, chatId);
            HashMap<String, Object> formData = new HashMap();
            formData.put(FILE_PARAM, fileObj);
            return sendRequest(url, null, null, formData);
        } else {
            String url = String.format(POST_MSG_TO_CHAT_URL, chatId);
            JSONObject requestBody = new JSONObject();
            requestBody.put(TEXT, message);
            return sendRequest(url, requestBody);
        }
    }
    
    private APIResponse postToUser(String userId_OR_emailId, String message, File fileObj) throws Exception {
        if (fileObj != null) {
            String url = String.format(POST_FILE_TO_USER_URL, userId_OR_emailId);
            HashMap<String, Object> formData = new HashMap();
            formData.put(FILE_PARAM, fileObj);
            return sendRequest(url, null, null, formData);
        } else {
            String url = String.format(POST_MSG_TO_USER_URL, userId_OR_emailId);
            JSONObject requestBody = new JSONObject();
            requestBody.put(TEXT, message);
            return sendRequest(url, requestBody);
        }
    }
    
    private APIResponse sendRequest(String url, JSONObject requestBody) throws Exception {
        // The HashMap cast is needed because a bare null would match both four-argument overloads,
        // the File one and the HashMap one, and the call would not compile.
        return sendRequest(url, null, requestBody, (HashMap) null);
    }
    
    private APIResponse sendRequest(String url, HashMap<String, String> urlParams, JSONObject requestBody) throws Exception {
        return sendRequest(url, urlParams, requestBody, (HashMap) null);
    }
    
    /**
     * Reached only from the channel file path, so the bot_unique_name parameter travels with the
     * upload.
     */
    private APIResponse sendRequest(String url, HashMap<String, String> urlParams, File fileObj) throws Exception {
        return sendRequest(url, urlParams, null, fileObj);
    }
    
    private APIResponse sendRequest(String url, HashMap<String, String> urlParams, JSONObject requestBody, File fileObj) throws Exception {
        // Wraps the file under the file form key; every caller passes a null requestBody here, so
        // the form data is what gets sent.
        HashMap<String, Object> filesFormData = new HashMap();
        filesFormData.put(FILE_PARAM, fileObj);
        return sendRequest(url, urlParams, requestBody, filesFormData);
    }
    
    private APIResponse sendRequest(String url, HashMap<String, String> urlParams, JSONObject requestBody, HashMap<String, Object> formData) throws Exception {
        // Checked before anything is built, so a missing connector fails with a client exception
        // rather than a NullPointerException at the token call.
        if (cliqConnector == null) {
            throw new ZCClientException("Connector object cannot be null.");
        }
        APIRequest request = new APIRequest();
        HashMap<String, String> headers = new HashMap<>();
        // A token is fetched on each request, so the header carries whatever token the connector
        // returns at that moment.
        headers.put("Authorization", "Zoho-oauthtoken "+ cliqConnector.getAccessToken());
        request.setHeaders(headers);
        request.setRequestMethod(APIConstants.RequestMethod.POST);
        request.setUrl(url);
        if (urlParams != null) {
            request.setParams(urlParams);
        }
        // A JSON body takes precedence, and form data is attached only when there is no body, so a
        // request never carries both.
        if (requestBody != null) {
            request.setRequestBody(requestBody);
        } else if (formData != null) {
            request.setPostData(formData);
        }
        // Authentication is switched off on the request itself, with the Authorization header
        // already set above.
        request.setAuthNeeded(false);
        return request.getResponse();
    }
}
