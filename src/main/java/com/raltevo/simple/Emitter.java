/*
 * Declares an emitter with a plain emit and a Kotlin suspend-style variant that takes a
 * Continuation.
 */
package com.raltevo.simple;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface Emitter {
    public void emit(Object t);

    public Object emitSuspend(Object obj, Continuation<? super Unit> continuation);
}
