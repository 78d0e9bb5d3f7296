package com.raltevo.simple;

import java.util.concurrent.CancellationException;

/**
 * Thrown when a child of a scoped flow is cancelled; carries no stack trace.
 */
public final class ScopedFlowCancellationException extends CancellationException {
    public ScopedFlowCancellationException() {
        super("Child of the scoped flow was cancelled");
    }

    /**
     * Skips stack capture, which makes this cheap to throw often during routine flow cancellation.
     */
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
