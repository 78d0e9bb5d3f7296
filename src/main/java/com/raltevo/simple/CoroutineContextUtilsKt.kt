/*
 * Combines coroutine contexts so that copyable elements are merged with, or copied for, a child
 * instead of being simply replaced. withDispatcherIfAbsent merges a scope's context with extra
 * context and adds a default dispatcher when no interceptor remains. mergeContexts skips its folds
 * unless containsCopyableElement finds a copyable element on either side. updateDebugProbeContext
 * separately records a context and result on the nearest probe frame in a continuation's caller
 * chain.
 */
package com.raltevo.simple

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal fun CoroutineContext.containsCopyableElement(): Boolean = fold(false) { has, element ->
    has || element is CopyableContextElement<*>
}

internal fun withDispatcherIfAbsent(
    scope: AppCoroutineScope,
    context: CoroutineContext
): CoroutineContext {
    val combined = mergeContexts(scope.coroutineContext, context, mergeJob = true)
    // The identity check skips the addition when the merged context is the dispatcher itself, and
    // an interceptor already present takes priority over the default.
    return if (combined !== DispatcherHolder.dispatcher && combined[ContinuationInterceptor] == null) {
        combined + DispatcherHolder.dispatcher
    } else {
        combined
    }
}

internal fun mergeContexts(left: CoroutineContext, right: CoroutineContext, mergeJob: Boolean): CoroutineContext {
    val leftCopyable = left.containsCopyableElement()
    val rightCopyable = right.containsCopyableElement()
    // With no copyable element on either side, plain plus applies, so a right-hand element
    // replaces a left one with the same key.
    if (!leftCopyable && !rightCopyable) {
        return left + right
    }
    var rightRemaining = right
    // Copyable elements on the left are merged with their right-hand counterpart, or copied when new
    val combined = left.fold(EmptyCoroutineContext as CoroutineContext) { acc, element ->
        if (element !is CopyableContextElement<*>) {
            acc + element
        } else {
            val rightElement = rightRemaining[element.key]
            if (rightElement == null) {
                // With mergeJob false, a left element that has no counterpart is kept unchanged
                // instead of copied.
                acc + if (mergeJob) element.copyForChild() else element
            } else {
                // Removing the key stops the final plus from adding the right-hand element again
                // after it has been merged.
                rightRemaining = rightRemaining.minusKey(element.key)
                acc + element.mergeForChild(rightElement)
            }
        }
    }
    // Copyable elements found only on the right are always copied for the child, whatever mergeJob
    // is.
    if (rightCopyable) {
        rightRemaining = rightRemaining.fold(EmptyCoroutineContext as CoroutineContext) { acc, element ->
            if (element is CopyableContextElement<*>) {
                acc + element.copyForChild()
            } else {
                acc + element
            }
        }
    }
    return combined + rightRemaining
}

internal fun updateDebugProbeContext(
    continuation: Continuation<*>,
    context: CoroutineContext,
    result: Any?,
): DebugProbeFrame<*>? {
    val stackFrame = continuation as? CoroutineStackFrame ?: return null
    // Only contexts carrying UndispatchedKey are recorded; otherwise nothing is stored.
    if (context[UndispatchedKey] == null) return null
    var probeFrame: DebugProbeFrame<*>? = null
    var frame: CoroutineStackFrame = stackFrame
    // Walk up the caller frames until a dispatched frame or the first probe frame
    while (frame !is DispatchedCoroutineFrame<*>) {
        // The continuation's own frame is never taken as the probe frame, and the walk ends at a
        // frame with no caller.
        frame = frame.callerFrame ?: break
        if (frame is DebugProbeFrame<*>) {
            probeFrame = frame
            break
        }
    }
    probeFrame?.savedContext?.set(context to result)
    return probeFrame
}
