/*
 * Appends the last piece to the message and logs it at debug level.
 */
package com.raltevo.simple;

public final class LogUtils {
    public static void log(StringBuilder message, String last) {
        Logger.debug(message.append(last).toString());
    }
}
