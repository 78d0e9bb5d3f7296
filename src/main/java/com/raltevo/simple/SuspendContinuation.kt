/*
 * Continuation that, on resume, records the resume value, sets the top bit of stateFlags and
 * passes itself to CoroutineRunner.execute. The suppression lets it extend the internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.simple

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation<T>(paramContinuation: Continuation<T?>?) :
    ContinuationImpl(paramContinuation as Continuation<Any?>?) {
    var savedArg: Any? = null
    var savedState: Any? = null
    /**
     * OR-ing with Int.MIN_VALUE turns on only the sign bit, so 3 becomes -2147483645 and the lower
     * flag bits are kept.
     */
    var stateFlags: Int = 0
    var result: Any? = null
    override fun invokeSuspend(paramObject: Result<Any?>): Any? {
        this.result = paramObject.value
        // Flags the continuation as resumed before re-entering the suspend function
        this.stateFlags = (this.stateFlags or Int.MIN_VALUE)
        return CoroutineRunner.execute(null, this as SuspendContinuation<Any?>)
    }
}
