/*
 * Runs one task for an executor: it initializes the executor once, calls the callable, and reports
 * the result or the failure to the callback. The cancellation source is checked before
 * initializing, after initializing, after the call and on failure. Whenever it is found cancelled,
 * the target token is cancelled and the callback receives nothing.
 */
package com.raltevo.simple;

import com.google.mlkit.common.MlKitException;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class TaskRunnable2 implements Runnable {
    public final MlTaskExecutor executor;
    public final CancellationTokenSource cancellationSource;
    public final CancellationTokenSource cancellationTarget;
    public final Callable callable;
    public final ResultCallback resultCallback;

    public TaskRunnable2(MlTaskExecutor mlTaskExecutor, CancellationTokenSource cancellationTokenSource, CancellationTokenSource cancellationTokenSource2, Callable callable, ResultCallback resultCallback) {
        this.executor = mlTaskExecutor;
        this.cancellationSource = cancellationTokenSource;
        this.cancellationTarget = cancellationTokenSource2;
        this.callable = callable;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void run() {
        // A null executor fails here before any cancellation check or work.
        Objects.requireNonNull(this.executor);
        if (this.cancellationSource.isCancelled()) {
            this.cancellationTarget.cancel();
            return;
        }
        try {
            Object objCall = null;
            try {
                // The flag is set only after initialize returns, so if initialize throws it stays
                // false and the next task tries again.
                if (!this.executor.initialized.get()) {
                    this.executor.initialize();
                    this.executor.initialized.set(true);
                }
                if (this.cancellationSource.isCancelled()) {
                    this.cancellationTarget.cancel();
                    return;
                }
                objCall = this.callable.call();
            } catch (RuntimeException e) {
                // Runtime exceptions from initializing or calling are wrapped with code 13, then
                // caught by the outer handler below and reported through onFailure.
                throw new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e);
            }
            // Checked again after the call so a result produced after cancellation is dropped.
            if (this.cancellationSource.isCancelled()) {
                this.cancellationTarget.cancel();
            } else {
                this.resultCallback.onSuccess(objCall);
            }
        } catch (Exception e2) {
            // Both checked exceptions from the callable and the wrapped runtime ones arrive here.
            if (this.cancellationSource.isCancelled()) {
                this.cancellationTarget.cancel();
            } else {
                this.resultCallback.onFailure(e2);
            }
        }
    }
}
