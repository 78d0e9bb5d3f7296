/*
 * When run, passes the current value of a shared reference cell to an optional callback.
 */
package com.raltevo.simple

import kotlin.jvm.internal.Ref

class ResultCallbackCoroutine(
    private val onResult: ((Any?) -> Unit)?,
    private val result: Ref.ObjectRef<Any?>
) {
    /**
     * 把 [result] 中的值回调给 [onResult]
     */
    public fun run() {
        onResult?.invoke(result.element)
    }
}
