/*
 * Runs a CoroutineRequest. Its block runs in the given context, and a non-null result goes to
 * onSuccess back in the calling coroutine before onFinally runs.
 */
package com.raltevo.simple

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal suspend fun <V : Any> CoroutineScope.requestCoroutine(context: CoroutineContext, callbacks: CoroutineRequest<V>): Unit {
    val requestData = withContext(context){
        val block = callbacks.block
        block?.invoke()
    }
    if (requestData != null) {
        val onSuccess = callbacks.onSuccess
        if(onSuccess != null){
            onSuccess(requestData)
        }
    }
    // onFinally also runs after a null result, but not if block throws, since nothing here
    // catches.
    callbacks.onFinally?.invoke()
    return
}

/** The request as a launch block, in the form its callers build it. */
internal fun <V : Any> RequestCoroutine(context: CoroutineContext, callbacks: CoroutineRequest<V>, unused: Any?): suspend CoroutineScope.() -> Unit =
    { requestCoroutine(context, callbacks) }
