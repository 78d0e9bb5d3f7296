/*
 * Marker coroutine context element carrying no data; its companion object is its lookup key.
 */
package com.raltevo.simple

import kotlin.PublishedApi
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@PublishedApi
internal class DefaultContextElement : AbstractCoroutineContextElement(ContextKey) {
    companion object ContextKey : CoroutineContext.Key<DefaultContextElement>
}
