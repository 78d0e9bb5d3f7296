/*
 * Appends two strings to the caller's builder, then logs the builder's entire contents, including
 * any earlier text, at info level.
 */
package com.raltevo.simple;

public final class LogBuilder {

    public static void appendAndLog(StringBuilder builder, String first, String second){
        builder.append(first);
        builder.append(second);
        Logger.info(builder.toString());

    }

}
