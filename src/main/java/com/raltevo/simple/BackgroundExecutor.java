package com.raltevo.simple;

import androidx.annotation.NonNull;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background worker thread, shared by the on-device ML jobs and their logging. */
public enum BackgroundExecutor implements Executor {
    INSTANCE;

    /**
     * A single thread, so jobs run one at a time in submission order.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ml-worker");
        // A daemon thread, so a queued job doesn't keep the JVM alive.
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void execute(@NonNull Runnable runnable) {
        worker.execute(runnable);
    }
}
