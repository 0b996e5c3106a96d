/*
 * CLIQ_HANDLER calls this for type and handler name installation_handler, with the params read
 * into an InstallationRequest.
 */
package com.zc.cliq.interfaces;

import com.zc.cliq.requests.InstallationRequest;

import java.util.Map;

/**
 * Implemented by the caller's class to handle an installation; returns the reply handed back to
 * Cliq.
 */
public interface InstallationHandler {

    Map<String, Object> handleInstallation(InstallationRequest request) throws Exception;
}
