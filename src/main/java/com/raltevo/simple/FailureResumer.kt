/*
 * Throws error in the calling coroutine only after a round through DispatcherHolder's dispatcher:
 * the caller suspends, and the queued Runnable resumes its intercepted continuation with the
 * exception.
 */
@file:JvmName("FailureResumer")

package com.raltevo.simple

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

suspend fun failAfterDispatch(error: Exception) {
    suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
        // 转发到协程 Dispatcher 的下一轮再抛错
        DispatcherHolder.instance.dispatch(cont.context, Runnable {
            cont.intercepted().resumeWithException(error)
        })
        COROUTINE_SUSPENDED
    }
}
