/*
 * Retrofit call adapter factory that handles only methods returning Call2<ApiResult<T>>. It
 * extracts T and builds a ResultCallAdapter from it and the interceptor. For any other return type
 * it returns null, so Retrofit tries its next registered factory.
 */
package com.raltevo.simple

import java.lang.reflect.ParameterizedType
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

class ResultCallAdapterFactory(val outInterceptor: OutInterceptor) : CallAdapter.Factory() {
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (Call2::class.java != RetrofitUtils.getRawType(returnType)) {
            return null
        }

        val callType = RetrofitUtils.getParameterUpperBound(0, returnType as ParameterizedType)

        if (ApiResult::class.java != RetrofitUtils.getRawType(callType)) {
            return null
        }

        val bodyType = RetrofitUtils.getParameterUpperBound(0, callType as ParameterizedType)

        return ResultCallAdapter<RomBusinessResponse<*>>(bodyType!!, outInterceptor)
    }
}
