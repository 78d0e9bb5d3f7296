package com.raltevo.simple

import kotlin.coroutines.CoroutineContext

internal suspend fun <V : Any> CoroutineScope.requestCoroutine(context: CoroutineContext, callbacks: CoroutineRequest<V>): Unit {
    val requestData = DefaultJobsKt.withContext(context){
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
