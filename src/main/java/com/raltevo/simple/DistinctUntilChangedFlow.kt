/*
 * Passes upstream values on, dropping each whose key from keySelector areEquivalent judges equal
 * to the last emitted key; the sentinel start means the first value is always emitted, even with a
 * null key.
 */
package com.raltevo.simple

import kotlin.jvm.JvmField

class DistinctUntilChangedFlow<T>(
    val upstream: CollectableFlow<T>,
    @JvmField val keySelector: (T) -> Any?,
    @JvmField val areEquivalent: (Any?, Any?) -> Boolean
) : CollectableFlow<T> {

    override suspend fun collect(collector: FlowCollector2<T>) {
        var last: Any? = NullSentinel // 使用 NullSentinel 处理初始状态
        upstream.collect { value ->
            val key = keySelector(value)
            // NullSentinel 或 key 不同时调用 emit
            if (last == NullSentinel || !areEquivalent(last, key)) {
                last = key
                collector.emit(value)
            }
        }
    }
}
