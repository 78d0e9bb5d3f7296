package com.raltevo.simple;

/** A task that PriorityTaskRunnable hands to anet's prioritised thread pool. */
public interface PriorityTask extends Runnable {
}
