/*
 * Flow and state helpers: expose mutable state as a read-only flow, run a suspend function on each
 * item, drop consecutive equal values, and wait for collection to end to return the value a
 * collector stored.
 */
package com.raltevo.simple

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

object CoroutineRunner {

    fun <T> toShareable(state: MutableStateValue<T>): DataFlow<T> {
        return ReadOnlyDataFlow(state, null)
    }



    suspend fun <T> collect(
        flow: CollectableFlow<out T>,
        function: suspend (T) -> Unit
    ) {
        // The flow is driven only for the side effects of function, because the results go to a
        // collector that does nothing with them.
        TransformFlow<T, Unit>({ function(it) }, flow)
            .fuse(EmptyCoroutineContext, 0, BufferOverflow.SUSPEND)
            .collect(NoOpFlowCollector.INSTANCE)
    }




    /**
     * Returns a flow that skips an item equal to the one before it, using the shared identity key
     * and equals functions, so the identity check below can spot an existing wrapper.
     */
    fun <T> makeSafeFlow(flow: CollectableFlow<out T>): CollectableFlow<T> {
        LambdaConstants.identityFunction
        // A DataFlow is returned as is, never wrapped in DistinctUntilChangedFlow.
        if (flow is DataFlow<*>) {
            val safeDataFlow: CollectableFlow<T> = flow
            return safeDataFlow
        }
        val keySelector = LambdaConstants.identityFunction
        val areEquivalent = LambdaConstants.equalsFunction
        // Already wrapped with the same defaults: no need to wrap again
        if (flow is DistinctUntilChangedFlow<*> && flow.keySelector === keySelector && flow.areEquivalent === areEquivalent) {
            return flow
        }
        val predicateFlow: CollectableFlow<T> = DistinctUntilChangedFlow(flow, keySelector, areEquivalent)
        return predicateFlow
    }


    /**
     * A StopCollectionException counts as a normal end only when this call's own collector threw
     * it; a stop signal from any other collection is rethrown.
     */
    suspend fun <T> awaitLast(flow: CollectableFlow<out T>): T {
        val result = Ref.ObjectRef<Any?>()
        // NullSentinel marks that nothing was received, so a flow that emits null is still told
        // apart from an empty flow.
        result.element = NullSentinel
        val collector = RefCollector(result)

        try {
            flow.collect(collector)
        } catch (e: StopCollectionException) {
            if (e.collector !== collector) {
                throw e
            }
        }

        if (result.element === NullSentinel) {
            throw NoSuchElementException("Expected at least one element")
        }

        return result.element as T
    }
}
