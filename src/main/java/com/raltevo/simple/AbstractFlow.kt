package com.raltevo.simple

import kotlin.coroutines.coroutineContext

internal abstract class AbstractFlow<T> : CollectableFlow<T> {

    /**
     * Wraps [collector] into a [SafeCollector] bound to the current coroutine context
     * and releases it when collection ends.
     */
    public final override suspend fun collect(collector: FlowCollector2<T>) {
        // The collector is captured with the collecting coroutine's context, so emissions are tied
        // to that context.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collectValues(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Emits the values of this flow into [collector].
     */
    protected abstract suspend fun collectValues(collector: SafeCollector<T>)
}
