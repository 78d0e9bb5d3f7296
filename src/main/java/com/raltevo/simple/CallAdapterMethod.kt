package com.raltevo.simple

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import okhttp3.Call
import okhttp3.ResponseBody

/** Creates the HTTP call of a service method and adapts it to [ReturnT]. */
abstract class CallAdapterMethod<ResponseT, ReturnT>(
    val config: RequestSpec,
    val callFactory: Call.Factory,
    val responseConverter: Converter<ResponseBody, ResponseT>
) : ApiMethod<ReturnT>() {
    /**
     * Each invocation builds a new HttpCall from the shared spec and its own arguments, so no call
     * object is reused between invocations.
     */
    final override fun invoke(args: Array<Any?>): ReturnT? {
        val call = HttpCall(config, args, callFactory, this.responseConverter)
        return adapt(call, args)
    }

    /** Invoked to adapt a [Call2]. */
    abstract fun adapt(call: Call2<ResponseT>, args: Array<Any?>): ReturnT?

    /**
     * A [CallAdapterMethod] which adapts the [Call2] to [ReturnT] via [CallAdapter].
     */
    class CallAdaptedMethod<ResponseT, ReturnT>(
        config: RequestSpec,
        callFactory: Call.Factory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        val callAdapter: CallAdapter<ResponseT, ReturnT>
    ) : CallAdapterMethod<ResponseT, ReturnT>(config, callFactory, responseConverter) {
        override fun adapt(call: Call2<ResponseT>, args: Array<Any?>): ReturnT {
            return callAdapter.adapt(call)
        }
    }

    /**
     * A [CallAdapterMethod] which enqueues the adapted [Call2] and suspends the
     * continuation passed as the last argument until the call completes.
     */
    class SuspendNullableBodyMethod<ResponseT>(
        config: RequestSpec,
        callFactory: Call.Factory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        val callAdapter: CallAdapter<ResponseT, Call2<ResponseT>>,
        nullable: Boolean
    ) : CallAdapterMethod<ResponseT, Any?>(config, callFactory, responseConverter) {
        override fun adapt(call: Call2<ResponseT>, args: Array<Any?>): Any? {

            val adaptedCall = callAdapter.adapt(call)
            // The continuation must be the last argument; with an empty args array this throws
            // before the try block.
            @Suppress("UNCHECKED_CAST")
            val continuation = args[args.size - 1] as Continuation<Any?>

            return try {
                // intercepted() makes the resume go through the context's dispatcher, not the
                // thread that completes the HTTP call.
                val cancellable = CancellableCallContinuation<Any?>(continuation.intercepted(), 1)
                // The cancel handler is registered before enqueue, so a cancellation from then on
                // reaches adaptedCall.
                cancellable.invokeOnCancel(NullableCallCancelHandler(adaptedCall))
                adaptedCall.enqueue(NullableCallResumeCallback(cancellable))
                cancellable.awaitResult()
            } catch (e: Exception) {
                // An exception from setup, enqueue or awaitResult goes to suspendAndThrow with the
                // original continuation, not the cancellable wrapper.
                SuspendExceptions.suspendAndThrow(e, continuation)
            }
        }
    }

    /**
     * A [CallAdapterMethod] which enqueues the adapted [Call2] and suspends the
     * continuation passed as the last argument until the call completes.
     */
    class SuspendBodyMethod<ResponseT>(
        config: RequestSpec,
        callFactory: Call.Factory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        val callAdapter: CallAdapter<ResponseT, Call2<ResponseT>>
    ) : CallAdapterMethod<ResponseT, Any?>(config, callFactory, responseConverter) {
        override fun adapt(call: Call2<ResponseT>, args: Array<Any?>): Any? {

            val adaptedCall = callAdapter.adapt(call)
            @Suppress("UNCHECKED_CAST")
            val continuation = args[args.size - 1] as Continuation<Any?>

            return try {
                val cancellable = CancellableCallContinuation<Any?>(continuation.intercepted(), 1)
                // Same order as the nullable variant, with the non-nullable cancel handler and
                // callback.
                cancellable.invokeOnCancel(CallCancelHandler(adaptedCall))
                adaptedCall.enqueue(CallResumeCallback(cancellable))
                cancellable.awaitResult()
            } catch (e: Exception) {
                SuspendExceptions.suspendAndThrow(e, continuation)
            }
        }
    }
}
