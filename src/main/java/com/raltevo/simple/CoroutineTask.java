/*
 * Coroutine whose block is turned into a continuation at construction, with this task as both the
 * receiver scope and the completion, and started only when onStart runs.
 */
package com.raltevo.simple;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

public final class CoroutineTask<T> extends CoroutineBase<T> {
    public final Continuation<Unit> continuation;

    public CoroutineTask(CoroutineContext parentContext, Function2<? super TaskScope, ? super Continuation<? super T>, ? extends Object> block) {
        super(parentContext, false);
        // Created unintercepted, so no dispatcher is applied here; the starter in onStart governs
        // how the first resume happens.
        this.continuation = IntrinsicsKt.createCoroutineUnintercepted(block, this, this);
    }

    // The block is created up front and only run once the coroutine starts
    @Override
    public void onStart() {
        CancellableStarter.startCancellable(this.continuation, this);
    }
}
