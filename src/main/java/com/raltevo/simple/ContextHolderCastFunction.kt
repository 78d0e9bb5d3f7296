/*
 * Casts a coroutine context element to CoroutineDispatcher and gives null for any other element;
 * instance is one shared copy.
 */
package com.raltevo.simple

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher as CoroutineContextHolder

class ContextHolderCastFunction : Function1<CoroutineContext.Element, CoroutineContextHolder?> {
    override fun invoke(element: CoroutineContext.Element): CoroutineContextHolder? = element as? CoroutineContextHolder

    companion object {
        val instance = ContextHolderCastFunction()
    }
}
