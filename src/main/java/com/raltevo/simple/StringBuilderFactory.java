package com.raltevo.simple;

/**
 * Starts a StringBuilder with the given text (callers append to it).
 */
public final class StringBuilderFactory {
    /**
     * A null start throws, since the StringBuilder(String) constructor needs text.
     */
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
