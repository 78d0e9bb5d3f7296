/*
 * Suspend callable that collects the stored channel flow into the collector it is given.
 */
package com.raltevo.simple

class CollectFlowLambda(private val collector: ChannelFlow<Any?, Any?>) {
    suspend operator fun invoke(item: FlowCollector2<Any?>) {
        collector.collect(item)
    }
}
