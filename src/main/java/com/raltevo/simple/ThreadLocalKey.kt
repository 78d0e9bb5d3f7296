package com.raltevo.simple

import kotlin.coroutines.CoroutineContext

/**
 * Data-class equality makes two keys built on the same ThreadLocal match in a context.
 */
@PublishedApi
internal data class ThreadLocalKey(
    private val threadLocal: ThreadLocal<*>
) : CoroutineContext.Key<ThreadLocalValueElement<*>>
