/*
 * Casts a coroutine context element to ExecutorCoroutineDispatcher and returns null for elements
 * of any other type; instance holds one shared copy.
 */
package com.raltevo.simple

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExecutorCoroutineDispatcher as CoroutineMarker

class CoroutineMarkerCastFunction : Function1<CoroutineContext.Element, CoroutineMarker?> {
    override fun invoke(element: CoroutineContext.Element): CoroutineMarker? = element as? CoroutineMarker

    companion object {
        val instance = CoroutineMarkerCastFunction()
    }
}
