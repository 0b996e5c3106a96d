package com.zc.cliq.util;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Shared helpers of the library.
 */
public class ZCCliqUtil {

    /**
     * Reads incoming handler params into the request classes.
     */
    public static final ObjectMapper mapper = new ObjectMapper();
}
