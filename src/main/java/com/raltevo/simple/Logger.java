package com.raltevo.simple;

import android.util.Log;

/**
 * The one log front the copied libraries call (under several method names): each call goes to
 * android.util.Log under the tag "Logger". writer receives the divider library's warnings.
 */
public final class Logger {
    public static final String TAG = "Logger";

    public interface Writer {
        void write(String message);
    }

    /**
     * Public and replaceable; by default it writes at warning level under TAG.
     */
    public static Writer writer = message -> Log.w(TAG, message);

    /**
     * log and info both write at info level.
     */
    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    /**
     * String concatenation, so a null detail prints as "null".
     */
    public static void d(String message, Object detail) {
        Log.d(TAG, message + " " + detail);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    /**
     * The only method that takes its own tag; a null message logs as "null".
     */
    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
