package com.raltevo.simple;

import java.io.IOException;

/** Writes a value of type T as a single value into the context. */
public interface ValueEncoder<T> {
    /**
     * Writes exactly one value; any I/O failure surfaces as IOException.
     */
    void encode(T value, Object context) throws IOException;
}
