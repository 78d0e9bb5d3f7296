package com.raltevo.simple;

public final class FlowConfig {
    public static final int DEFAULT_CONCURRENCY;

    static {
        // Stays 0 whatever the system property holds.
        DEFAULT_CONCURRENCY = 0;
        // The property is read, but its value is not stored.
        FlagUtils.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
