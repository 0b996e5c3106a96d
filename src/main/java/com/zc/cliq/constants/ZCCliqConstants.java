/*
 * Holds the string keys, URL templates and timeout used by the Cliq integration. The REST URLs are
 * built from DOMAIN, the API version and a path for each target, and each ends in a single %s.
 * CliqAPIService fills that %s with a channel name, bot name, chat ID or user through
 * String.format.
 */
package com.zc.cliq.constants;

import com.zc.api.APIConstants;

import java.util.concurrent.TimeUnit;

public class ZCCliqConstants {

    /**
     * Every URL constant below is concatenated from this value when the class initializes, so the
     * domain in effect at that moment is fixed into all of them.
     */
    public static final String DOMAIN = APIConstants.envOverride("INTEG_CLIQ_DOMAIN", "https://cliq.zoho.com"); // optional env override
    public static final String CONFIG_JSON_KEY = "CONFIG_JSON";
    public static final String CLIQ_SERVICE_NAME = "ZohoCliq";
    public static final String HANDLER_KEY = "handler";
    public static final String HANDLER_TYPE_KEY = "type";
    public static final String HANDLER_NAME_KEY = "name";
    public static final String UNIQUE_NAME_KEY = "unique_name";
    public static final String NAME_KEY = "name";
    public static final String TYPE_KEY = "type";
    public static final String PARAMS_KEY = "params";
    public static final String OUTPUT_KEY = "output";
    public static final String RESPONSE_CONTENT_TYPE = "application/json";
    
    private static final String VERSION = "/v2";
    private static final String API_URL = DOMAIN +  "/api" + VERSION;
    private static final String MESSAGE = "/message";
    private static final String FILES = "/files";

    /**
     * For example, POST_MSG_TO_BOT_URL expands to DOMAIN + "/api/v2/bots/%s/message", and the
     * files variant ends in "/files" instead.
     */
    private static final String POST_TO_BOT_SUFFIX = API_URL + "/bots" + "/%s";
    public static final String POST_MSG_TO_BOT_URL = POST_TO_BOT_SUFFIX + MESSAGE;
    public static final String POST_FILE_TO_BOT_URL = POST_TO_BOT_SUFFIX + FILES;

    private static final String POST_TO_CHANNEL_SUFFIX = API_URL + "/channelsbyname" + "/%s";
    public static final String POST_MSG_TO_CHANNEL_URL = POST_TO_CHANNEL_SUFFIX + MESSAGE;
    public static final String POST_FILE_TO_CHANNEL_URL = POST_TO_CHANNEL_SUFFIX + FILES;

    private static final String POST_TO_CHAT_SUFFIX = API_URL + "/chats" + "/%s";
    public static final String POST_MSG_TO_CHAT_URL = POST_TO_CHAT_SUFFIX + MESSAGE;
    public static final String POST_FILE_TO_CHAT_URL = POST_TO_CHAT_SUFFIX + FILES;

    private static final String POST_TO_USER_SUFFIX = API_URL + "/buddies" + "/%s";
    public static final String POST_MSG_TO_USER_URL = POST_TO_USER_SUFFIX + MESSAGE;
    public static final String POST_FILE_TO_USER_URL = POST_TO_USER_SUFFIX + FILES;

    /**
     * Body and form keys used by CliqAPIService: text, broadcast and userids go in the JSON
     * message body, bot_unique_name is a URL parameter, and file names the form field that holds
     * the upload.
     */
    public static final String TEXT = "text";
    public static final String BOT_UNIQUE_NAME = "bot_unique_name";
    public static final String BROADCAST = "broadcast";
    public static final String USER_IDS = "userids";
    public static final String FILE_PARAM = "file";

    public static final String TIMESTAMP = "timestamp";
    public static final String RESPONSE_URL = "response_url";

    /**
     * 15 seconds, which is 15000 ms.
     */
    public static final long TIMEOUT_IN_MILLIS = TimeUnit.SECONDS.toMillis(15);
}
