package com.raltevo.simple

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext

/** Hands a flow's values to [collector], only from the coroutine that collects ([collectContext]'s job). */
class SafeCollector<T>(
    private val collector: FlowCollector2<T>,
    private val collectContext: CoroutineContext,
) : FlowCollector2<T> {
    override suspend fun emit(value: T) {
        // The jobs are compared by identity. Emitting from another coroutine throws
        // IllegalStateException instead of reaching the collector.
        check(currentCoroutineContext()[Job] === collectContext[Job]) {
            "Flow invariant is violated: emission from another coroutine is detected"
        }
        collector.emit(value)
    }

    /** Called when collection ends; this collector holds no intercepted continuation to give back. */
    fun releaseIntercepted() {}
}
