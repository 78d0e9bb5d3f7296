package com.raltevo.simple;

/** Log and task switches of the copied notify library; all off in this app. */
public final class AppConfig {
    /**
     * All default to false, and nothing here sets them.
     */
    public static boolean debug;
    public static boolean debugEnabled;
    public static boolean debugLog;
    public static boolean verbose;
    public static boolean verboseLog;
    public static boolean wrapTasks;
}
