/*
 * Joins two strings; a null argument is appended as the text null.
 */
package com.raltevo.simple;

public final class LogTags {
    public static String concat(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }
}
