/*
 * Joins three strings in order into a new StringBuilder.
 */
package com.raltevo.simple;

public final class StringFormatter {
    public static StringBuilder concat(String left, String middle, String right) {
        return new StringBuilder().append(left).append(middle).append(right);
    }
}
