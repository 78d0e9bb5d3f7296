package com.raltevo.simple;

import java.util.concurrent.Executor;

/** Executors that listeners are delivered on. */
public final class MainExecutors {
    /** Posts to the main looper. */
    public static final Executor MAIN_THREAD = new MainThreadExecutor();

    /**
     * No instances; only the shared MAIN_THREAD executor.
     */
    private MainExecutors() {
    }
}
