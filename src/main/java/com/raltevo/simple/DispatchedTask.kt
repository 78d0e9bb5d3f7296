/*
 * A coroutine base that acts as its own job, continuation and scope. Its context carries the task
 * itself, so code running in it finds this job. Results arrive through resumeWith, pass through
 * makeCompletingOnce and reach completeWith via onResult. onCompletionInternal then splits the
 * final state into onCancelled or onSuccess, and start picks how the block begins from a mode.
 */
package com.raltevo.simple

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.startCoroutine

/**
 * Base coroutine that is its own job, continuation and scope.
 */
abstract class DispatchedTask<in T>(
    context: CoroutineContext,
    initParent: Boolean,
    active: Boolean
) : JobHolder(active), Continuation<T>, TaskScope {

    init {
        // Attaches this job to the parent job found in the context
        if (initParent) {
            // Uses the constructor parameter, since the context property is declared below and is
            // only initialized after this block runs.
            initParentJob(context[WorkJob.Key])
        }
    }

    final override val context: CoroutineContext = context.plus(this)

    override val coroutineContext: CoroutineContext
        get() = context

    override fun cancelledMessage(): String {
        return javaClass.simpleName + " was cancelled"
    }

    final override fun handleCompletionException(exception: Throwable) {
        handleCoroutineException(context, exception)
    }

    override fun isActive(): Boolean {
        return super.isActive()
    }

    override fun nameString(): String {
        return super.nameString()
    }

    open fun onCancelled(cause: Throwable, handled: Boolean) {}
    open fun onSuccess(result: T) {}

    open fun onResult(result: Any?) {
        completeWith(result)
    }

    final override fun onCompletionInternal(response: Any?) {
        // A FailedState goes to onCancelled with its recoverable flag as handled; any other state
        // is taken as the success value.
        if (response is FailedState) {
            // 如果是异常
            onCancelled(response.cause, response.isRecoverable)
        } else {
            @Suppress("UNCHECKED_CAST")
            onSuccess(response as T)
        }
    }

    final override fun resumeWith(result: Result<T>) {
        val state = makeCompletingOnce(result.toState(null))

        // An UNDEFINED state from makeCompletingOnce ends the resume without calling onResult.
        if (state === JobState.UNDEFINED)
            return

        onResult(state)
    }

    fun <R> start(startMode: Int, param: R, block: suspend R.() -> T) {
        // Branch 1 does nothing, 2 starts block through startCoroutine, and 3 runs it at once on
        // the calling thread.
        when (com.airbnb.lottie.a.g(startMode)) {
            0 -> {
                DelayUtils.startCancellable(block, param, this)
            }
            1 -> {
            }
            2 -> {
                block.startCoroutine(param, this)
            }
            3 -> {
                val cont = this
                val result = try {
                    val context = cont.context
                    val oldValue = ThreadContextUtils.updateContext(context, null)
                    try {
                        // 开始执行新的协程
                        @Suppress("UNCHECKED_CAST")
                        (block as Function2<R, Continuation<T>, Any?>).invoke(param, cont)
                    } finally {
                        ThreadContextUtils.restoreContext(context, oldValue)
                    }
                } catch (e: Throwable) {
                    cont.resumeWith(Result.failure(e))
                    return
                }
                // COROUTINE_SUSPENDED means the block will resume cont itself later; any other
                // value is its finished result.
                if (result !== COROUTINE_SUSPENDED) {
                    // 执行结果通知给 cont
                    @Suppress("UNCHECKED_CAST")
                    cont.resumeWith(Result.success(result as T))
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
