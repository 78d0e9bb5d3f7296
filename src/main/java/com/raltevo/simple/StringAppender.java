/*
 * Appends every given part, in order, to the caller's StringBuilder.
 */
package com.raltevo.simple;

public final class StringAppender {
    public static void appendAll(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
    }
}
