package com.raltevo.simple;

/**
 * For example, buildKey("k", 3, "_", 7) returns "k3_7".
 */
public final class KeyFormatter {
    public static String buildKey(String prefix, int id, String separator, int value) {
        return prefix + id + separator + value;
    }
}
