package com.raltevo.simple

import okhttp3.logging.HttpLoggingInterceptor

/**
 * HttpLoggingClient 继承自 LoggingClientBase。
 * 此类不需要任何方法实现，因为它继承了所有 LoggingClientBase 的功能。
 */
class HttpLoggingClient(httpLoggingInterceptor: HttpLoggingInterceptor) : LoggingClientBase(
    httpLoggingInterceptor
)
