package com.raltevo.simple

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

val LogParams.enabled: Boolean get() = useDefaultLog

object NetLog {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}

/** Writes lines to the log under the tag of its LogParams. */
class NetLogPrinter(private val params: LogParams) {
    fun print(message: String) = NetLog.log(params.tag, message)
}

/** Logs each request line and the status of its answer. */
class NetLogInterceptor(private val printer: NetLogPrinter) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only the method, URL and status are logged, never headers or bodies.
        printer.print("--> ${request.method} ${request.url}")
        // If proceed throws, the exception passes on and no answer line is logged.
        val response = chain.proceed(request)
        printer.print("<-- ${response.code} ${request.url}")
        return response
    }
}

/**
 * Encryption step for requests to the translator gateway hosts in [hosts]. No request of the app
 * goes to those hosts and their scheme is not in the sources, so every request passes unchanged.
 */
class EncryptInterceptor(
    private val enabled: Boolean,
    private val hosts: Set<String>,
    private val logParams: LogParams,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
