/*
 * Holds one outcome under a lock. The first setter marks the task complete and stores a result, an
 * exception or the canceled flag; any later setter either throws (set...) or returns false
 * (trySet...). Every setter calls the queue's notifyListeners after releasing the lock, and every
 * add goes through flushListeners, which notifies only once the task is complete. The getters read
 * the same fields under the same lock.
 */
package com.raltevo.simple;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * A Task completed once by its TaskSource (result, exception or cancellation). Listeners wait in
 * listeners; flushListeners() hands them the task once it is complete.
 */
public final class ListenableTask<TResult> extends Task<TResult> {
    public final TaskListenerQueue<TResult> listeners = new TaskListenerQueue<>();
    private final Object lock = new Object();
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    /** Delivers the queued listeners if the task is complete; otherwise they wait for completion. */
    public void flushListeners() {
        // Only the check runs under the lock. notifyListeners is called after the lock is
        // released, as in every setter.
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.notifyListeners(this);
    }

    /**
     * There is no trySetResult, so completing an already complete task this way always throws. A
     * null value is stored as it is, and getResult then returns null.
     */
    public void setResult(TResult value) {
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        listeners.notifyListeners(this);
    }

    public void setException(@NonNull Exception e) {
        if (!trySetException(e)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    /**
     * Returns false and leaves the state as it is if the task is already complete. For example,
     * after setResult a later trySetException keeps the result.
     */
    public boolean trySetException(@NonNull Exception e) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = e;
        }
        listeners.notifyListeners(this);
        return true;
    }

    public void setCanceled() {
        if (!trySetCanceled()) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetCanceled() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        listeners.notifyListeners(this);
        return true;
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    /**
     * Example: after trySetException(e) the task is complete but not successful; after setCanceled
     * it is complete and canceled but not successful.
     */
    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Nullable
    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * Checks run in order. An incomplete task throws IllegalStateException, a canceled one throws
     * CancellationException, and a stored exception is wrapped in RuntimeExecutionException; only
     * after all three is the result returned.
     */
    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    /**
     * A stored exception of the given type is thrown unwrapped. Otherwise the call falls through
     * to getResult, which wraps any other exception in RuntimeExecutionException.
     */
    @Override
    public <X extends Throwable> TResult getResult(@NonNull Class<X> type) throws X {
        synchronized (lock) {
            if (exception != null && type.isInstance(exception)) {
                throw type.cast(exception);
            }
        }
        return getResult();
    }

    @NonNull
    @Override
    public Task<TResult> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener) {
        // The listener is queued first and then flushed. One added after completion is delivered
        // at once by flushListeners; one added earlier waits for the setter's notify.
        listeners.addListener(new TaskCompletionListener<TResult>(executor, listener::onSuccess));
        flushListeners();
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener) {
        // Listeners without an executor run on MainExecutors.MAIN_THREAD.
        return addOnSuccessListener(MainExecutors.MAIN_THREAD, listener);
    }

    @NonNull
    @Override
    public Task<TResult> addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super TResult> listener) {
        // The activity is not used. The listener is not tied to its lifecycle and runs on
        // MAIN_THREAD, the same as the form without an executor.
        return addOnSuccessListener(MainExecutors.MAIN_THREAD, listener);
    }

    @NonNull
    @Override
    public Task<TResult> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        // Failure listeners share the same queue as success listeners, so they follow the same
        // queue-then-flush order.
        listeners.addListener(new FailureListenerEntry<TResult>(executor, listener));
        flushListeners();
        return this;
    }

    @NonNull
    @Override
    public Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
        return addOnFailureListener(MainExecutors.MAIN_THREAD, listener);
    }

    @NonNull
    @Override
    public Task<TResult> addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) {
        return addOnFailureListener(MainExecutors.MAIN_THREAD, listener);
    }
}
