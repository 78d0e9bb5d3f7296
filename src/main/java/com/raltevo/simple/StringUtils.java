/*
 * Returns a new StringBuilder holding a followed by b; a null argument appends the text "null".
 */
package com.raltevo.simple;

public final class StringUtils {

    public static StringBuilder concat(String a, String b) {
        StringBuilder sb = new  StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }
}
