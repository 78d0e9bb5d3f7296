package com.raltevo.simple

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

<<<<<<< HEAD
internal suspend fun <V> CoroutineScope.requestCoroutine(context: CoroutineContext, callbacks: CoroutineRequest<V>): Unit {
=======
internal suspend fun <V : Any> CoroutineScope.requestCoroutine(context: CoroutineContext, callbacks: CoroutineRequest<V>): Unit {
>>>>>>> main
    val requestData = withContext(context){
        val block = callbacks.block
        block?.invoke()
    }
    if (requestData != null) {
        val onSuccess = callbacks.onSuccess
        if(onSuccess != null){
            onSuccess(requestData)
            return
        }
    }
    callbacks.onFinally?.invoke()
    return
}

<<<<<<< HEAD
/** A request as a launch block: launch(block = RequestCoroutine(context, request)). */
class RequestCoroutine<V>(
    private val context: CoroutineContext,
    private val request: CoroutineRequest<V>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.requestCoroutine(context, request)
}
=======
/** The request as a launch block, in the form its callers build it. */
internal fun <V : Any> RequestCoroutine(context: CoroutineContext, callbacks: CoroutineRequest<V>, unused: Any?): suspend CoroutineScope.() -> Unit =
    { requestCoroutine(context, callbacks) }
>>>>>>> main
