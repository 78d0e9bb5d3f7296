/*
 * Callback that encodes a value with the help of a context and may throw IOException.
 */
package com.raltevo.simple;

import java.io.IOException;

public interface Callback2<TValue, TContext> {

    void encode(TValue value, TContext context) throws IOException;
}
