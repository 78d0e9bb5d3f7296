package com.raltevo.simple;

import androidx.annotation.NonNull;
import java.util.concurrent.Executor;

/**
 * The executor a model's queue runs a job on. If the job cannot be handed to the executor, the
 * request is cancelled when the identifier was closed meanwhile, and fails otherwise.
 */
public final class CancelForwardRunnable implements Executor {
    private final Executor executor;
    private final CancellationTokenSource ownerHandle;
    private final CancellationTokenSource requestHandle;
    private final ResultCallback<?> taskSource;

    public CancelForwardRunnable(Executor executor, CancellationTokenSource ownerHandle,
            CancellationTokenSource requestHandle, ResultCallback<?> taskSource) {
        this.executor = executor;
        this.ownerHandle = ownerHandle;
        this.requestHandle = requestHandle;
        this.taskSource = taskSource;
    }

    /**
     * On rejection the request is settled first. The exception is then rethrown, so the caller
     * still sees it.
     */
    @Override
    public void execute(@NonNull Runnable runnable) {
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            // A rejection after the owner was closed counts as cancellation, not failure. Only
            // RuntimeExceptions are caught; errors pass through untouched.
            if (ownerHandle.isCancelled()) {
                requestHandle.cancel();
            } else {
                taskSource.notifyFailure(e);
            }
            throw e;
        }
    }
}
