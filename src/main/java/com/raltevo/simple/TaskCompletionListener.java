/*
 * Forwards successful task completions to a success listener on a given Executor. onComplete
 * ignores unsuccessful tasks, checks under the lock that a listener is still set, and then queues
 * a SuccessCallbackRunnable that carries this object and the task.
 */
package com.raltevo.simple;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class TaskCompletionListener<TResult> implements TaskListener<TResult> {

    public final Executor executor;
    public final Object lock = new Object();

    @GuardedBy("mLock")
    @Nullable
    public SuccessListener<? super TResult> onSuccessListener;

    public TaskCompletionListener(@NonNull Executor executor, @NonNull SuccessListener<? super TResult> onSuccessListener) {
        this.executor = executor;
        this.onSuccessListener = onSuccessListener;
    }

    @Override
    public final void onComplete(@NonNull Task task) {
        if (task.isSuccessful()) {
            // The lock covers only the null check; queuing on the executor happens after the lock
            // is released.
            synchronized (lock) {
                if (onSuccessListener == null) {
                    return;
                }
            }
            executor.execute(new SuccessCallbackRunnable(this, task));
        }
    }
}
