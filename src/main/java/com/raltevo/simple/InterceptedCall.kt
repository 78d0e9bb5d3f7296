/*
 * Wraps a Call2<T> so that every outcome reaches the caller as an ApiResult<T>. A normal response
 * goes through ApiResult.wrap and then the interceptor. A failure becomes an ExceptionError.
 * request, cancel and isCanceled pass straight to proxyCall, so both objects share one
 * cancellation state.
 */
package com.raltevo.simple

import okhttp3.Request

internal class InterceptedCall<T>(private val proxyCall: Call2<T>, private val interceptor: EmptyPlaceholder) : Call2<ApiResult<T>>{

    companion object{
        val TAG: String = InterceptedCall::class.java.simpleName
    }

    override fun request(): Request {
        return proxyCall.request()
    }

    override fun enqueue(callback: CallResponder<ApiResult<T>>) {
        proxyCall.enqueue(object : CallResponder<T> {
            override fun onResponse(call: Call2<T>, response: HttpResponse<T>) {
                AppLogs.d(TAG, "onResponse()")
                // Cancellation is checked again when a response arrives, so a cancelled call
                // returns an ExceptionError in place of the response.
                val result = if (proxyCall.isCanceled()) {
                    HttpResponse.wrap<ApiResult<T>>(
                        ApiResult.Error.ExceptionError(
                            NetworkException("\u8bf7\u6c42\u53d6\u6d88\u4e86")
                        ))
                } else {
                    dispatchLegacyResponse(response)
                }
                // The callback is given this wrapper as the call, not proxyCall.
                callback.onResponse(this@InterceptedCall, result)
            }

            override fun onFailure(call: Call2<T>, t: Throwable) {
                // A failure after cancellation is only logged, so the callback is never invoked
                // for that call.
                if (proxyCall.isCanceled()) {
                    AppLogs.d(TAG, "request canceled")
                    return
                }
                AppLogs.d(TAG, "onFailure()")
                callback.onResponse(this@InterceptedCall, HttpResponse.wrap<ApiResult<T>>(
                    ApiResult.Error.ExceptionError(
                        t
                    )))
            }
        })
    }

    private fun dispatchLegacyResponse(response: HttpResponse<T>): HttpResponse<ApiResult<T>>{
        val res = ApiResult.wrap(response)
        // The interceptor sees the wrapped result before it is wrapped again as an HttpResponse.
        return HttpResponse.wrap(interceptor.intercept(res))
    }

    override fun cancel() {
        proxyCall.cancel()
    }

    override fun isCanceled(): Boolean {
        return proxyCall.isCanceled()
    }

    override fun copy(): Call2<ApiResult<T>> {
        // The copy gets a fresh copy of the proxied call but shares the same interceptor instance.
        return InterceptedCall(proxyCall.copy(), interceptor)
    }
}
