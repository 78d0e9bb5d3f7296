package com.raltevo.simple;

/**
 * Handle bound to one thread, which subclasses report through getThread.
 */
public abstract class ThreadBoundTask extends EventLoopHandle {
    public abstract Thread getThread();

    // Hands the task over to the shared scheduler.
    public void scheduleTask(long time, ScheduledEventLoop.HeapEntry task) {
        SharedScheduler.INSTANCE.schedule(time, task);
    }
}
