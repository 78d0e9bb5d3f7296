/*
 * Logs label and value joined with nothing between them.
 */
package com.raltevo.simple;

public final class DebugLog {
    public static void log(String label, String value) {
        Logger.debug(label + value);
    }
}
