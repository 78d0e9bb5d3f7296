package com.raltevo.simple;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A {@link Continuation} that can be cancelled and resumed in two steps through a token.
 */
public interface CancellableContinuation<T> extends Continuation<T> {

    /**
     * Tries to resume this continuation with the specified value.
     * A returned token must be passed to {@link #completeResume}.
     */
    Object tryResumeToken(T value, Object idempotent);

    /**
     * Like {@link #tryResumeToken}, with a handler for cancellation.
     */
    Object tryResumeWithHandler(T value, Object idempotent, Function1<? super Throwable, Unit> onCancellation);

    /**
     * Resumes this continuation with the given value on the given dispatcher without dispatching.
     */
    void resumeUndispatched(CoroutineDispatcher dispatcher, T value);

    /**
     * Completes the specified token returned from a tryResume call.
     */
    void completeResume(Object token);

    /**
     * Tries to resume this continuation with the specified exception as a cause.
     */
    Object tryResumeWithException(Throwable exception);

    /**
     * Registers a handler that receives the cause when this continuation is cancelled.
     */
    void invokeOnCancellation(Function1<? super Throwable, Unit> handler);

    /**
     * Cancels this continuation with an optional cause.
     */
    boolean cancel(Throwable cause);
}
