/*
 * Wraps each API call in an InterceptedCall that shares one interceptor, and reports the
 * configured result type.
 */
package com.raltevo.simple

import java.lang.reflect.Type

internal class InterceptingCallAdapterFactory(
    private val resultType: Type,
    private val interceptor: CallInterceptor
) : ResultCallAdapter {

    override fun adapt(call: ApiCall): Any = InterceptedCall(call, interceptor)

    override fun getResponseType(): Type = resultType
}
