/*
 * Coroutine builders and resume helpers. async and launch merge the scope's context with the given
 * one, then start a lazy coroutine for start mode 2 or an eager one for any other mode.
 * runBlocking runs a coroutine on the calling thread, processing its event loop and parking
 * between events. withContext runs a block in a merged context and returns its result. The other
 * helpers convert between Result and stored states, where CompletedExceptionally marks a failure.
 */
package com.raltevo.simple

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import java.util.concurrent.locks.LockSupport

fun isDispatchable(i: Int): Boolean {
    return i == 1 || i == 2
}

fun <T> CoroutineScope.async(
    context: CoroutineContext = EmptyCoroutineContext,
    start: Int = 1,
    block: Function2<CoroutineScope, Continuation<T>, Any?>
): Deferred<T> {
    val newContext = CoroutineContextKt.newCoroutineContext(this, context)
    com.airbnb.lottie.a.i(start)
    // Mode 2 builds a lazy coroutine that also holds the block; every other mode builds an active
    // one, and start receives the block in both cases.
    val coroutine: DeferredCoroutine<T> = if (start == 2) LazyDeferredCoroutine(newContext, block)
    else DeferredCoroutine(newContext, true)
    coroutine.start(start, coroutine, block)
    return coroutine
}

fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: Int = 1,
    block: Function2<CoroutineScope, Continuation<Unit>, Any?>
): Job {
    val newContext = CoroutineContextKt.newCoroutineContext(this, context)
    com.airbnb.lottie.a.i(start)
    val coroutine: AbstractCoroutine<Unit> = if (start == 2) LazyStandaloneCoroutine(newContext, block)
    else StandaloneCoroutine(newContext, true)
    coroutine.start(start, coroutine, block)
    return coroutine
}

fun <T> wrapResult(result: Any?, u: Continuation<T>): Result<T> {
    // A CompletedExceptionally state becomes a failure carrying its cause; any other value is cast
    // unchecked to T as a success.
    return if (result is CompletedExceptionally) Result.failure(result.cause) else Result.success(result as T)
}

fun <T> DispatchedTask<T>.resumeWithResult(u: Continuation<T>, shouldResumeUndispatched: Boolean) {
    val state = takeState()
    val exception = getExceptionalResult(state)
    val result = if (exception != null) Result.failure<T>(exception) else Result.success(getSuccessfulResult<T>(state))
    return when {
        // Before resuming in place, this path installs the continuation's thread context. In
        // finally it restores the previous context, unless an undispatched completion exists and
        // its clearThreadContext returns false.
        shouldResumeUndispatched -> {
            u as DispatchedContinuation<T>
            val context = u.continuation.context
            val oldValue = ThreadContextKt.updateThreadContext(context, u.countOrElement)
            val undispatched = if (oldValue !== ThreadContextKt.NO_THREAD_ELEMENTS) {
                CoroutineContextKt.updateUndispatchedCompletion(u.continuation, context, oldValue)
            } else null
            try {
                u.continuation.resumeWith(result)
            } finally {
                if (undispatched == null || undispatched.clearThreadContext()) ThreadContextKt.restoreThreadContext(context, oldValue)
            }
        }
        else -> u.resumeWith(result)
    }
}

fun <T> runBlocking(context: CoroutineContext = EmptyCoroutineContext, block: Function2<CoroutineScope, Continuation<T>, Any?>): T {
    val currentThread = Thread.currentThread()
    val contextInterceptor = context[ContinuationInterceptor]
    val eventLoop: EventLoop?
    var newContext: CoroutineContext
    if (contextInterceptor == null) {
        val threadEventLoop = ThreadLocalEventLoop.getEventLoop()
        eventLoop = threadEventLoop
        // Without an interceptor, the thread's own event loop joins the context, so the coroutine
        // is dispatched on this thread.
        newContext = CoroutineContextKt.foldCopies(EmptyCoroutineContext, context + threadEventLoop, true)
    } else {
        eventLoop = ThreadLocalEventLoop.ref.get()
        newContext = CoroutineContextKt.foldCopies(EmptyCoroutineContext, context, true)
    }
    // Fall back to the default dispatcher when no interceptor is present
    if (newContext !== Dispatchers.Default && newContext[ContinuationInterceptor] == null) {
        newContext += Dispatchers.Default
    }
    val coroutine = ThreadParkingEventLoop<T>(newContext, currentThread, eventLoop)
    // Starts in mode 1. The event loop's use count is raised here so the loop stays in use while
    // the code below runs, and it is lowered again in finally.
    coroutine.start(1, coroutine, block)
    coroutine.eventLoop?.incrementUseCount(false)
    try {
        while (true) {
            if (Thread.interrupted()) {
                val interruptedException = InterruptedException()
                coroutine.cancelCoroutine(interruptedException)
                throw interruptedException
            }
            // processNextEvent returns how long to park before the next event; with no event loop
            // the thread parks for Long.MAX_VALUE nanoseconds until it is unparked.
            val parkNanos = coroutine.eventLoop?.processNextEvent() ?: Long.MAX_VALUE
            // Leaves the loop once the coroutine has completed.
            if (coroutine.isCompleted) break
            LockSupport.parkNanos(coroutine, parkNanos)
        }
    } finally {
        coroutine.eventLoop?.decrementUseCount(false)
    }
    // A failed completion rethrows its cause; otherwise the unboxed state is returned as T.
    val state = JobSupportKt.unboxState(coroutine.getState())
    if (state is CompletedExceptionally) throw state.cause
    return state as T
}

fun <T> Result<T>.onCancel(block: ((cause: Throwable) -> Unit)?): Any? {
    val exception = exceptionOrNull()
    return if (exception == null) {
        // A success value is wrapped with the cancellation handler only when one is given, so a
        // null block yields the bare value.
        if (block != null) CompletedWithCancellation(getOrNull(), block) else getOrNull()
    } else {
        CompletedExceptionally(exception)
    }
}


suspend fun <T> withContext(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): T {
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        val oldContext = continuation.context
        // Copyable elements must be folded into the old context; without them, plain context
        // addition is enough.
        val newContext = if (!CoroutineContextKt.hasCopyableElements(context)) {
            oldContext + context
        } else {
            CoroutineContextKt.foldCopies(oldContext, context, false)
        }
        JobKt.ensureActive(newContext)
        // If the context is unchanged, the block runs undispatched in a scope coroutine. If the
        // interceptor is the same, it runs undispatched with the new thread context installed and
        // then restored. If the interceptor differs, the block is dispatched cancellably, and
        // getResult returns the value or suspends.
        if (newContext === oldContext) {
            val coroutine = ScopeCoroutine(newContext, continuation)
            UndispatchedKt.startUndispatchedOrReturn(coroutine, coroutine, block)
        } else if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
            val coroutine = UndispatchedCoroutine(newContext, continuation)
            val oldValue = ThreadContextKt.updateThreadContext(newContext, null)
            try {
                UndispatchedKt.startUndispatchedOrReturn(coroutine, coroutine, block)
            } finally {
                ThreadContextKt.restoreThreadContext(newContext, oldValue)
            }
        } else {
            val coroutine = DispatchedCoroutine(newContext, continuation)
            CancellableKt.startCoroutineCancellable(block, coroutine, coroutine, null, 4)
            coroutine.getResult()
        }
    }
}
