/*
 * Error callback that cancels the given Retrofit call for any throwable, including null.
 */
package com.raltevo.simple

import retrofit2.Call as Call2

class CancelOnErrorLambda(private val target: Call2<*>) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        target.cancel()
    }
}
