package com.raltevo.simple;

import android.os.MessageQueue;

/** Runs its task once, when the main queue next becomes idle. */
final class IdleTaskHandler implements MessageQueue.IdleHandler {
    private final Runnable task;

    IdleTaskHandler(Runnable task) {
        this.task = task;
    }

    @Override
    public boolean queueIdle() {
        task.run();
        // Returning false removes this handler from the queue, so the task runs only once.
        return false;
    }
}
