/*
 * Runs the upstream flow in a producer coroutine that fills a channel, then emits everything from
 * that channel into downstream. The channel's capacity and overflow policy come from upstream, and
 * the producer's context is this scope combined with upstream's context.
 */
package com.raltevo.simple

internal suspend fun <T> CoroutineScope.flowChannelCollector(downstream: FlowCollector<T>, upstream: Flow<T>): Unit {
    val context = upstream.context
    val parallelism = upstream.capacity
    val incomingParallelism = if (parallelism == -3) -2 else parallelism
    val onBufferOverflow = upstream.onBufferOverflow
    val onEach: CollectLambda<T> = CollectLambda<T>(upstream, null)
    val channel = MiscUtils.createChannel(incomingParallelism, onBufferOverflow, null, 4)
    val newContext = CoroutineContextKt.newCoroutineContext(this, context)
    val coroutine = ActorCoroutine<T>(newContext, channel)
    // 3 is the start mode value the producer coroutine is launched with
    coroutine.start(3, coroutine, onEach)
    FlowChannels.emitAll(downstream, coroutine, true)
}
