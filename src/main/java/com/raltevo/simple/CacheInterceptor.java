/*
 * Callback contract that receives a URL with its headers and answers with a boolean.
 */
package com.raltevo.simple;

import java.util.Map;

public interface CacheInterceptor {
    boolean handleCache(String url, Map<String, String> headers);
}
