package com.raltevo.simple;

import java.io.IOException;

/**
 * Reads one value from the JSON reader, scaling lengths by the given factor.
 */
public interface ValueConverter<T> {
    /**
     * Lengths are multiplied by scale; a scale of 1 leaves them as read.
     */
    T parse(ProtoSchema reader, float scale) throws IOException;
}
