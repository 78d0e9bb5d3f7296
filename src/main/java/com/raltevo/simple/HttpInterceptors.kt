package com.raltevo.simple

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.util.UUID

/** An interceptor that hands each call to an HttpLoggingInterceptor. */
open class LoggingClientBase(private val interceptor: HttpLoggingInterceptor) : Interceptor {
    /**
     * Delegates entirely: the wrapped interceptor decides what is logged and proceeds the chain.
     */
    override fun intercept(chain: Interceptor.Chain): Response = interceptor.intercept(chain)
}

/** Logs the pay server's requests and answers through LogInterceptorLogger. */
class LoggingInterceptor : LoggingClientBase(
    HttpLoggingInterceptor(LogInterceptorLogger).apply { level = HttpLoggingInterceptor.Level.BODY }
)

/**
 * Names the device and the app on every pay-server request: the server keeps its user under the
 * deviceId header, an id made once per install and kept in DeviceUuidStore's preferences.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("deviceId", deviceId())
            .header("pkg", AppContextHolder.context.packageName)
            .build()
        return chain.proceed(request)
    }

    companion object {
        /**
         * Synchronized so two first requests at once cannot each make and store a different id.
         */
        @Synchronized
        fun deviceId(): String {
            val prefs = LazySingletonHolder.instanceLazy.value.prefs
            return prefs.getString("device_uuid", null) ?: UUID.randomUUID().toString().also {
                // The id is stored only when none was found, so later calls return this same
                // value.
                prefs.edit().putString("device_uuid", it).apply()
            }
        }
    }
}
