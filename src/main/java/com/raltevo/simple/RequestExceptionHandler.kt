package com.raltevo.simple

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Hands an exception the launch did not catch to the request's onError. */
class RequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val request: CoroutineRequest<*>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // With no onError set, the exception stops here: nothing rethrows or logs it.
        request.onError?.invoke(exception)
    }
}
