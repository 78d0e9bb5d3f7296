@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.raltevo.simple

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CoroutineScope

/** The scope a coroutine's block runs in. */
interface TaskScope : CoroutineScope

/** A launched coroutine, child of the job in [parentContext]: its own job, continuation and scope. */
abstract class CoroutineBase<T>(parentContext: CoroutineContext, active: Boolean) :
    AbstractCoroutine<T>(parentContext, true, active), TaskScope

object CancellableStarter {
    /** Starts [continuation] through its dispatcher; a failure while starting completes [completion]. */
    @JvmStatic
    fun startCancellable(continuation: Continuation<Unit>, completion: Continuation<*>) {
        try {
            // intercepted routes the resume through the context's dispatcher, so the block may run
            // on another thread.
            continuation.intercepted().resume(Unit)
        } catch (e: Throwable) {
            // An exception thrown while starting goes to completion instead of the caller.
            completion.resumeWith(Result.failure(e))
        }
    }
}
