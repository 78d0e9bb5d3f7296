package com.raltevo.simple;

/**
 * Starts a StringBuilder with the given text (callers append to it).
 */
public final class StringHelper {
    /**
     * Each call gives a new builder holding start; a null start throws.
     */
    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }
}
