package com.raltevo.simple;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A SuccessListener that hands the result to a Kotlin callback; kind tells the callers' uses apart. */
public final class SuccessListenerAdapter<TResult> implements SuccessListener<TResult> {
    private final Function1<? super TResult, Unit> callback;
    public final int kind;

    public SuccessListenerAdapter(Function1<? super TResult, Unit> callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(TResult result) {
        // kind plays no part here; every result, null included, goes straight to the callback.
        callback.invoke(result);
    }
}
