/*
 * Coroutine exception handler element that forwards each Throwable it receives to the errorHandler
 * function held by a CoroutineRequest, and does nothing when that function is null. The key given
 * to the constructor identifies the element within the coroutine context.
 */
package com.raltevo.simple;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class CoroutineBlock extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final CoroutineRequest handler;

    public CoroutineBlock(CoroutineExceptionHandler.Key loadState, CoroutineRequest coroutineRequest) {
        super(loadState);
        this.handler = coroutineRequest;
    }

    @Override 
    public void handleException(CoroutineContext coroutineContext, Throwable th) {
        Function1 function1 = handler.errorHandler;
        if (function1 != null) {
            function1.invoke(th);
        }
    }
}
