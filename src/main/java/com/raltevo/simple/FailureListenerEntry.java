/*
 * Relays a task's failure to an OnFailureListener: when a finished task neither succeeded nor was
 * cancelled, its exception is read at once and handed to the listener through the executor.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

/** Hands the exception of a failed (not cancelled) task to the listener on executor. */
public final class FailureListenerEntry<TResult> implements TaskListener<TResult> {
    public final Executor executor;
    public final OnFailureListener listener;

    public FailureListenerEntry(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(@NonNull Task task) {
        // A cancelled task is not successful either, so the second check keeps cancellations away
        // from the failure listener.
        if (!task.isSuccessful() && !task.isCanceled()) {
            final Exception e = task.getException();
            executor.execute(() -> listener.onFailure(e));
        }
    }
}
