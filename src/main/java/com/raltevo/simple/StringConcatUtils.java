/*
 * Joins three strings in order; a null argument appears as the text "null".
 */
package com.raltevo.simple;

public final class StringConcatUtils {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
