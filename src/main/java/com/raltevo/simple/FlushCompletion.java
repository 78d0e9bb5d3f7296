package com.raltevo.simple;

import java.util.concurrent.CountDownLatch;

/**
 * Runs the given task, if any, and then counts down the latch.
 */
public class FlushCompletion implements Runnable {
    public final Runnable task;
    public final CountDownLatch latch;

    public FlushCompletion(SecurePreferenceCache cache, Runnable task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }

    /**
     * The latch is counted down only after the task returns. If the task throws, countDown is
     * never reached.
     */
    @Override
    public void run() {
        Runnable task = this.task;
        if (task != null) {
            task.run();
        }
        latch.countDown();
    }
}
