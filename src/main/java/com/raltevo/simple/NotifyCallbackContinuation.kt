/*
 * Invokes the optional callback with null, and does nothing when no callback is set.
 */
package com.raltevo.simple

class NotifyCallbackContinuation(private val callback: ((Boolean?) -> Unit)?) {

    suspend fun notifyCallback() {
        callback?.invoke(null)
    }

}
