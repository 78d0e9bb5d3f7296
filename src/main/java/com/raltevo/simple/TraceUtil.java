package com.raltevo.simple;

import com.bumptech.glide.util.LogTime;

/**
 * Timing for decode logs: milliseconds since an elapsedRealtimeNanos start.
 */
public final class TraceUtil {
    public static final int traceTag = 0;

    /**
     * startNanos must come from LogTime.getLogTime() so both ends use the same clock.
     */
    public static double elapsedMillis(long startNanos) {
        return LogTime.getElapsedMillis(startNanos);
    }
}
