package com.raltevo.simple

/**
 * A request to launch: the block that loads, and what runs before it, with its result, on a
 * failure and at the end. errorHandler gets exceptions the launch itself did not catch.
 */
class CoroutineRequest<V> {
    /**
     * The block may yield null.
     */
    var block: (suspend () -> V?)? = null
    var onStart: (() -> Unit)? = null
    var onSuccess: ((V) -> Unit)? = null
    var callback: ((V) -> Unit)? = null
    var onError: ((Throwable) -> Unit)? = null
    @JvmField var errorHandler: ((Throwable) -> Unit)? = null
    var onFinally: (() -> Unit)? = null
}
