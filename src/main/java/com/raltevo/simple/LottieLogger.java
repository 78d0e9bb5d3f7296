package com.raltevo.simple;

import com.airbnb.lottie.utils.Logger;

/**
 * Lottie warnings, written through Lottie's own logger.
 */
public final class LottieLogger {
    public static void warning(String message) {
        // Passes the message through unchanged.
        Logger.warning(message);
    }

    public static void warning(String message, Throwable exception) {
        Logger.warning(message, exception);
    }
}
