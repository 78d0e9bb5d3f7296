/*
 * Job that finishes through makeCompleting: offerValue passes the value as is, offerException
 * wraps the reason in a Failure, and each returns makeCompleting's result.
 */
package com.raltevo.simple;

/**
 * Job that completes with an offered value or exception.
 */
public final class DeferredValue<T> extends JobHolder implements ValueSink<T> {
    @Override
    public boolean offerValue(T action) {
        return makeCompleting(action);
    }

    @Override
    public boolean offerException(Throwable reason) {
        return makeCompleting(new Failure(reason, false, 2));
    }

    public DeferredValue(Job parent) {
        super(true);
        initParentJob(parent);
    }

}
