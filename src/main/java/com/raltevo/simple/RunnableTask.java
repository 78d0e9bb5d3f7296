/*
 * Scheduled task that runs its Runnable and then calls finish on its queue, even if the Runnable
 * throws.
 */
package com.raltevo.simple;

import kotlin.jvm.JvmField;

public final class RunnableTask extends ScheduledTaskBase {
    @JvmField
    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long time, TaskQueue3 queue) {
        super(time, queue);
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } finally {
            queue.finish();
        }
    }

    @Override
    public String toString() {
        // Gives e.g. "Task[Name@hash, time, queue]", with the class name and identity hash from
        // IdentityUtil.
        StringBuilder append = StringBuilderFactory.create("Task[")
                .append(IdentityUtil.getClassName(runnable))
                .append('@').append(IdentityUtil.getIdentityHash(runnable))
                .append(", ").append(time).append(", ")
                .append(queue)
                .append(']');
        return append.toString();
    }
}
