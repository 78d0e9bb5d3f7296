package com.raltevo.simple;

/** Runs a background task so that its failure is logged instead of ending the shared thread. */
public class WrappedRunnable implements Runnable {
    public final Runnable task;

    public WrappedRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Any Throwable is caught, Errors included, and is only logged, so the caller never learns
        // that the task failed.
        try {
            task.run();
        } catch (Throwable error) {
            Logger.error("background task failed", error);
        }
    }
}
