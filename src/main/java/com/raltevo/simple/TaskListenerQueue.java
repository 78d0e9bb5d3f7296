/*
 * Holds listeners for a Task and calls each queued one once when notifyListeners runs, on the
 * calling thread. The running flag, set under lock, lets only one thread drain at a time, and
 * listeners added during a drain are taken by the same loop.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class TaskListenerQueue<TResult> {

    public final Object lock = new Object();
    @GuardedBy("mLock")
    public Queue<TaskListener<TResult>> pendingListeners;

    @GuardedBy("mLock")
    public boolean running;

    public final void addListener(@NonNull TaskListener<TResult> listener) {
        synchronized (lock) {
            if (pendingListeners == null) {
                pendingListeners = new ArrayDeque<>();
            }
            pendingListeners.add(listener);
        }
    }

    /** Same as addListener. */
    public final void add(@NonNull TaskListener<TResult> listener) {
        addListener(listener);
    }

    public final void notifyListeners(@NonNull Task task) {
        TaskListener<TResult> listener;
        synchronized (lock) {
            // Either nothing was ever queued, or another thread is draining and will reach any new
            // listener.
            if (pendingListeners == null || running) {
                return;
            }
            running = true;
        }

        while (true) {
            synchronized (lock) {
                listener = pendingListeners.poll();
                if (listener == null) {
                    running = false;
                    return;
                }
            }
            // Called outside the lock, so a slow listener does not block other threads adding
            // listeners.
            listener.onComplete(task);
        }
    }

}
