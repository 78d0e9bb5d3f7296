package com.raltevo.simple

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.JvmField

/**
 * Dispatched task that resumes the wrapped continuation; scoped, so it behaves as part of its
 * caller's frame.
 */
open class ContinuationDispatchTask<in T>(
    context: CoroutineContext,
    @JvmField val continuation: Continuation<T>
) :
    DispatchedTask<T>(context, true, true), CoroutineStackFrame {
    /**
     * Passing the inner continuation's frame keeps the debugger's coroutine stack continuous.
     */
    final override val callerFrame: CoroutineStackFrame? get() = continuation as? CoroutineStackFrame
    final override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeInternal(state: Any?) {
        val c = continuation
        c.resumeWith(wrapResult(state, c))
    }

    /**
     * Resuming through intercepted() dispatches on the continuation's dispatcher and honours
     * cancellation.
     */
    override fun dispatchResume(state: Any?) {
        continuation.intercepted().resumeCancellably(
            wrapResult(state, continuation)
        )
    }

    final override val isScopedCoroutine get() = true
}
