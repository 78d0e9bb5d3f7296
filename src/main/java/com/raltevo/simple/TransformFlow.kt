/*
 * Channel-based flow operator that holds a suspend transform for upstream values. Collecting opens
 * a coroutine scope through CollectLambda. Fusing with a new context, capacity or overflow setting
 * rebuilds the operator around the same transform and upstream flow.
 */
package com.raltevo.simple

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.coroutineScope

// Flow operator that applies transform to the values of the upstream flow.
public class TransformFlow<T, R>(
    public val transform: suspend FlowCollector2<R>.(T) -> Unit,
    flow: CollectableFlow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T, R>(flow, context, capacity, onBufferOverflow) {
    override public suspend fun collect(collector: FlowCollector2<R>) {
        // coroutineScope makes this collect call return only after every child coroutine it
        // launched has finished.
        coroutineScope(CollectLambda(this, collector, null))
    }

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): CollectableFlow<R> {
        return TransformFlow<T, R>(transform, flow, context, capacity, onBufferOverflow)
    }
}
