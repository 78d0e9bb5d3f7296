/*
 * Pairs a Runnable with the Executor it is meant to run on; nothing is run here.
 */
package com.raltevo.simple;

import java.util.concurrent.Executor;

public final class ExecutorTask {
    public final Executor executor;
    public final Runnable task;

    public ExecutorTask(Executor executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }
}
