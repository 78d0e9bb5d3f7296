/*
 * Copies the given map and wraps the copy as unmodifiable. Later changes to the caller's map, such
 * as a Builder's headers, do not reach getHeaders, and callers cannot change the headers through
 * it.
 */
package com.raltevo.simple;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Fixed request headers, collected by a Builder.
 */
public final class LazyHeaders implements HeadersProvider {
    public final Map<String, String> headers;

    public LazyHeaders(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(new HashMap<>(headers));
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    public static final class Builder {
        public final Map<String, String> headers = new HashMap<>();
    }
}
