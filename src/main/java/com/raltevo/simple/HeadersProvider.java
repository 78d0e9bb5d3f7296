/*
 * Supplies a header map. DEFAULT is built once from the headers of a fresh LazyHeaders.Builder
 * with nothing added.
 */
package com.raltevo.simple;

import java.util.Map;

public interface HeadersProvider {
    HeadersProvider DEFAULT = createDefault();
    Map<String, String> getHeaders();

    static HeadersProvider createDefault() {
        LazyHeaders.Builder builder = new LazyHeaders.Builder();

        return new LazyHeaders(builder.headers);
    }
}
