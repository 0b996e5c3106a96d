package com.zc.cliq.requests;

import java.util.HashMap;

/**
 * The params Cliq sends to the installation validator and handler, nested objects as maps.
 */
public class InstallationRequest extends HashMap<String, Object> {
}
