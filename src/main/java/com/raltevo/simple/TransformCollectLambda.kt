/*
 * Flow transform step that applies the suspending transform to each value and emits the resulting
 * list to the collector.
 */
package com.raltevo.simple

import kotlinx.coroutines.flow.FlowCollector

class TransformCollectLambda(
    private val transform: suspend (Any) -> MutableList<Any>
) {
    suspend operator fun invoke(collector: FlowCollector<MutableList<Any>>, value: Any) {
        collector.emit(transform(value))
    }
}
