/*
 * Logger for HttpLoggingInterceptor whose log discards every message, so nothing is printed.
 */
package com.raltevo.simple

import okhttp3.logging.HttpLoggingInterceptor

object LogInterceptorLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        // HTTP 日志内容不输出
    }
}
