package com.raltevo.simple;

import androidx.annotation.NonNull;

/**
 * Completes the ListenableTask it holds (task). Made with a token, the task is cancelled when the
 * token is.
 */
public class TaskSource<TResult> implements ResultCallback<TResult> {
    public final ListenableTask<TResult> task = new ListenableTask<>();

    public TaskSource() {
    }

    /**
     * The task field is set before this body runs, so the cancel hook always has a task to act on.
     */
    public TaskSource(@NonNull CancellationTokenSource token) {
        token.onCanceledRequested(task::trySetCanceled);
    }

    @Override
    public void onSuccess(TResult result) {
        task.setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        task.setException(e);
    }

    /**
     * Returns what trySetException returns, so the caller learns whether the task took the
     * exception.
     */
    @Override
    public boolean notifyFailure(Exception e) {
        return task.trySetException(e);
    }
}
