/*
 * CLIQ_HANDLER routes function requests by handler name: button_handler, form_handler,
 * form_change_handler, form_values_handler and applet_button_handler reach these five methods in
 * order.
 */
package com.zc.cliq.interfaces;

import com.zc.cliq.requests.ButtonFunctionRequest;
import com.zc.cliq.requests.FormFunctionRequest;
import com.zc.cliq.requests.WidgetFunctionRequest;

import java.util.Map;

/**
 * Implemented by the caller's class for a function; each method returns the reply handed back to
 * Cliq.
 */
public interface FunctionHandler {

    Map<String, Object> buttonFunctionHandler(ButtonFunctionRequest request) throws Exception;

    Map<String, Object> formSubmitHandler(FormFunctionRequest request) throws Exception;

    Map<String, Object> formChangeHandler(FormFunctionRequest request) throws Exception;

    /**
     * Reached for form_values_handler, whose CLIQ_HANDLER constant is DYNAMIC_FIELD_HANDLER.
     */
    Map<String, Object> formDynamicFieldHandler(FormFunctionRequest request) throws Exception;

    Map<String, Object> widgetButtonHandler(WidgetFunctionRequest request) throws Exception;
}
