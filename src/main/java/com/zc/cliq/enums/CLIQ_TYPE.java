/*
 * Lists the kinds of Cliq component a handler can serve. Each kind has the type string used for
 * lookup, a configuration name, and a handler interface; CLIQ_HANDLER casts handler classes to
 * that interface for the kind. getEnumFromType resolves a raw type value back to a constant.
 */
package com.zc.cliq.enums;

import com.zc.cliq.interfaces.BotHandler;
import com.zc.cliq.interfaces.CommandHandler;
import com.zc.cliq.interfaces.FunctionHandler;
import com.zc.cliq.interfaces.InstallationHandler;
import com.zc.cliq.interfaces.InstallationValidator;
import com.zc.cliq.interfaces.MessageActionHandler;
import com.zc.cliq.interfaces.WidgetHandler;

public enum CLIQ_TYPE {

    BOT("bot", "bot_handler", BotHandler.class),
    COMMAND("command", "command_handler", CommandHandler.class),
    MESSAGE_ACTION("messageaction", "messageaction_handler", MessageActionHandler.class),
    WIDGET("widget", "widget_handler", WidgetHandler.class),
    FUNCTION("function", "function_handler", FunctionHandler.class),
    /**
     * For both installation kinds, the type string and the configuration name are identical.
     */
    INSTALLATION_VALIDATOR("installation_validator", "installation_validator", InstallationValidator.class),
    INSTALLATION_HANDLER("installation_handler", "installation_handler", InstallationHandler.class);

    String type;
    String configName;
    Class<?> interfaceClass;

    CLIQ_TYPE(String type, String configName, Class<?> interfaceClass) {
        this.type = type;
        this.configName = configName;
        this.interfaceClass = interfaceClass;
    }

    public String getType() {
        return type;
    }

    public String getConfigName() {
        return configName;
    }

    public Class<?> getInterfaceClass() {
        return interfaceClass;
    }

    /**
     * Accepts any value, such as one read from a JSON map, and matches on its toString(); null
     * short-circuits to null instead of throwing.
     */
    public static CLIQ_TYPE getEnumFromType(Object type) {
        return type == null ? null : getEnumFromType(type.toString());
    }

    /**
     * Exact, case-sensitive match on the type string, e.g. "messageaction" gives MESSAGE_ACTION;
     * unknown values and null give null.
     */
    public static CLIQ_TYPE getEnumFromType(String type) {
        for (CLIQ_TYPE cliqType : CLIQ_TYPE.values()) {
            if (cliqType.getType().equals(type)) {
                return cliqType;
            }
        }
        return null;
    }
}
