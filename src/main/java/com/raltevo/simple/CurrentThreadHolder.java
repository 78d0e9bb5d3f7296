/*
 * Gives each thread its own EventLoopHandle through a ThreadLocal. The first getCurrent call on a
 * thread wraps that thread in an EventLoopHandleInternal and stores it, and later calls on the
 * same thread return that stored handle.
 */
package com.raltevo.simple;

public final class CurrentThreadHolder {
    public static final CurrentThreadHolder INSTANCE = null;

    public static final ThreadLocal<EventLoopHandle> threadLocal;

    static {
        threadLocal = new ThreadLocal<>();
    }

    // Returns the handle bound to the calling thread, creating it on first use.
    public static final EventLoopHandle getCurrent() {
        ThreadLocal<EventLoopHandle> connAllocThreadLocal = CurrentThreadHolder.threadLocal;
        EventLoopHandle queue = connAllocThreadLocal.get();
        if (queue == null) {
            queue = new EventLoopHandleInternal(Thread.currentThread());
            connAllocThreadLocal.set(queue);
        }
        return queue;
    }
}
