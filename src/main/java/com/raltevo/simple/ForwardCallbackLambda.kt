/*
 * Completion callback that ignores the throwable and passes the stored value to the callback's
 * release.
 */
package com.raltevo.simple

class ForwardCallbackLambda(@JvmField val callback:ReleaseCallback, @JvmField val value:Any?) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        callback.release(value)
    }
}
