/*
 * Runnable that passes a completed Task's result to the success callback held by a
 * TaskCompletionListener.
 */
package com.raltevo.simple;

import com.google.android.gms.tasks.Task;

/** Passes the task's result to the listener's success callback, unless that was removed. */
public final class SuccessCallbackRunnable implements Runnable {
    private final TaskCompletionListener listener;
    private final Task task;

    public SuccessCallbackRunnable(TaskCompletionListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // The null check and the call run under one hold of the listener's lock, so a removal that
        // takes the same lock happens wholly before or after delivery.
        synchronized (listener.lock) {
            if (listener.onSuccessListener != null) {
                listener.onSuccessListener.onSuccess(task.getResult());
            }
        }
    }
}
