/*
 * Joins a prefix and any argument by string concatenation; a null arg appears as "null".
 */
package com.raltevo.simple;

public final class ErrorMessageBuilder {
    public static String concat(String prefix, Object arg) {
        return prefix + arg;
    }
}
