package com.raltevo.simple

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** An operator flow over [flow], with the context, capacity and overflow settings it was fused with. */
abstract class ChannelFlow<T, R>(
    @JvmField val flow: CollectableFlow<T>,
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow,
) : CollectableFlow<R> {
    /** This flow with the given settings in place of its own. */
    abstract fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): CollectableFlow<R>
}

/**
 * The body TransformFlow.collect runs in its scope: collects the upstream flow, each value through a
 * new transform job. The third argument is the caller's continuation slot and is not needed here.
 */
class CollectLambda<T, R>(
    private val flow: TransformFlow<T, R>,
    private val collector: FlowCollector2<R>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each collection gets a fresh ObjectRef. Whatever EmitCollector keeps there between values is
     * never shared with another collection of this flow.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        flow.flow.collect(EmitCollector(Ref.ObjectRef(), scope, flow, collector))
    }
}
