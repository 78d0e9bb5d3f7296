/*
 * Runnable that hands a PriorityTask to the shared executor factory at HIGH priority instead of
 * running it on the calling thread.
 */
package com.raltevo.simple;

import anet.channel.thread.ThreadPoolExecutorFactory;

public class PriorityTaskRunnable implements Runnable {
    public final PriorityTask task;

    public PriorityTaskRunnable(PriorityTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ThreadPoolExecutorFactory.submitPriorityTask(task, ThreadPoolExecutorFactory.Priority.HIGH);
    }
}
