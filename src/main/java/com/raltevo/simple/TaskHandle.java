/*
 * Lifecycle contract for a task: start, cancel and clear it, query its state and compare it with
 * another task.
 */
package com.raltevo.simple;

public interface TaskHandle {

    boolean isRunning();

    boolean isFinished();

    void cancel();

    void clear();

    void start();

    boolean isStarted();

    boolean isPending();

    boolean isSameAs(TaskHandle otherTask);

}
