/*
 * Shared continuation with an empty coroutine context whose resumeWith discards whatever result it
 * is given.
 */
package com.raltevo.simple;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {
    public static final EmptyContinuation instance = new EmptyContinuation();
    public static final CoroutineContext EMPTY_CONTEXT = EmptyCoroutineContext.INSTANCE;

    @Override
    public CoroutineContext getContext() {
        return EMPTY_CONTEXT;
    }

    /**
     * Any result, value or failure, is ignored.
     */
    @Override
    public void resumeWith(Object result) {
    }
}
