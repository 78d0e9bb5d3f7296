package com.raltevo.simple;

import android.net.TrafficStats;

public final class ThreadStatsTagger {
    /** Tags this thread's network traffic (cleared again with TrafficStats.clearThreadStatsTag). */
    public static void tag(int tag) {
        // The tag stays on this thread until cleared, so a pooled thread keeps it for later work.
        TrafficStats.setThreadStatsTag(tag);
    }
}
