/*
 * Stores the first value into the shared Ref, then throws, passing itself, so collection stops
 * after one value; the cast is unchecked.
 */
package com.raltevo.simple

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * 内部收集器：收到第一个值后抛 [StopCollectionException] 取消收集。
 */
class RefCollector<T>(
    @JvmField val result: Ref.ObjectRef<T?>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        result.element = value as T
        throw StopCollectionException(this)
    }
}
