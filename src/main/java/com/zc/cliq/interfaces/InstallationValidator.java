/*
 * CLIQ_HANDLER calls this for type and handler name installation_validator, with the params read
 * into an InstallationRequest.
 */
package com.zc.cliq.interfaces;

import com.zc.cliq.requests.InstallationRequest;

import java.util.Map;

/**
 * Implemented by the caller's class to validate an installation; returns the reply handed back to
 * Cliq.
 */
public interface InstallationValidator {

    Map<String, Object> validateInstallation(InstallationRequest request) throws Exception;
}
