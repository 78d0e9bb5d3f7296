/*
 * Minimal CoroutineScope that exposes a fixed coroutine context given at construction.
 */
package com.raltevo.simple;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeHolder implements CoroutineScope {
    public final CoroutineContext context;

    public CoroutineScopeHolder(CoroutineContext context) {
        super();
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public String toString() {
        // Prints as CoroutineScope(coroutineContext=...) with the context's own string form inside
        // the parentheses.
        return StringBuilderFactory.create("CoroutineScope(coroutineContext=").append(context).append(')').toString();
    }
}
