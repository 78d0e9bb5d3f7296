package com.raltevo.simple;

/**
 * Receives the outcome of a queued job: its result, or the exception it ended with.
 * notifyFailure reports a failure only if no outcome was set yet and tells whether it did.
 */
public interface ResultCallback<TResult> {
    void onSuccess(TResult result);

    void onFailure(Exception e);

    /**
     * Returns false when an outcome was already set, so nothing was reported.
     */
    boolean notifyFailure(Exception e);
}
