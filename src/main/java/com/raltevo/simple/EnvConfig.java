package com.raltevo.simple;

/** Debug switches of the copied storage helpers; off in this app. */
public final class EnvConfig {
    /**
     * Both start false, Java's default for a static boolean.
     */
    public static boolean debug;
    public static boolean isDebug;
}
