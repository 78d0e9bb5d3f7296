/*
 * Coroutine context key compared by its ThreadLocal, so keys wrapping the same ThreadLocal are
 * equal.
 */
package com.raltevo.simple

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement as ThreadLocalValueElement

@PublishedApi
internal data class ThreadLocalKey(
    private val threadLocal: ThreadLocal<*>
) : CoroutineContext.Key<ThreadLocalValueElement<*>>
