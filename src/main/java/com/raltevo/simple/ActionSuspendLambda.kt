/*
 * Adapts an optional callback into a suspend coroutine block that ignores its scope and calls the
 * callback with null.
 */
package com.raltevo.simple

import kotlinx.coroutines.CoroutineScope

internal class ActionSuspendLambda(
    private val callback: ((Any?) -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback?.invoke(null)
    }
}
