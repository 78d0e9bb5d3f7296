/*
 * Builds a new OkHttpClient per call with the same timeouts, retry and connection specs as
 * ApiClientFactory, but with only the header and logging interceptors and no AuthInterceptor.
 * UserAuthApi builds one lazily for logout.
 */
package com.raltevo.simple

import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient

// OkHttpClient 构建器
object BasicClientFactory : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        val client = OkHttpClient.Builder().apply {
            // TLS配置 - 使用现代协议版本与加密套件
            val tlsSpec = ConnectionSpec.MODERN_TLS
            val cleartextSpec = ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build()

            // 超时设置
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)

            // 允许重试
            retryOnConnectionFailure(true)

            // 添加兼容配置
            connectionSpecs(listOf(tlsSpec, cleartextSpec))

            // The header interceptor runs before logging, so logged requests carry any headers it
            // adds.
            addInterceptor(HeaderInterceptor())
            addInterceptor(LoggingInterceptor())

        }.build()
        return client
    }

}
