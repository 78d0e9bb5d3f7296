package com.raltevo.simple;

import java.util.Map;

/**
 * Supplies the header map and body string for an SDK request.
 */
public interface SdkConfig {
    Map<String, String> getHeaders();

    String getBody();

    /** The language the SDK's texts should be in. */
    String getCurrentLanguage();
}
