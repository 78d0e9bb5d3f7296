/*
 * An OkHttp interceptor that makes sure a login has happened before a request goes out, and
 * retries the request once after logging in again when the server reports one specific error.
 * Requests that carry a Register header skip both the login check and the body inspection. Login
 * state is AppPreferences.hasRegister, checked again inside a lock on this interceptor. The
 * response body is read fully into a string and then rebuilt, so callers downstream can still read
 * it.
 */
package com.raltevo.simple

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val builder = original.headers.newBuilder()
        var isRegister = original.header("Register") != null
        if (!isRegister) {
            if (!AppPreferences.hasRegister) {
                // The second check stops a thread that waited for the lock from logging in again
                // after another thread has already done it.
                synchronized(this) {
                    if (!AppPreferences.hasRegister) {
                        AppPreferences.hasRegister = UserAuthApi.login()
                    }
                }
            }
        }
        val tokenReq = original.newBuilder().headers(builder.build()).build()
        val res = chain.proceed(tokenReq)

        // string() consumes the body, which can be read only once; a null body becomes an empty
        // string.
        val bodyString = res.body?.string() ?: ""
        // Any exception from parsing, the re-login or the retry is swallowed, and the original
        // response is returned with its buffered body.
        try {

            if (!isRegister && bodyString.isNotEmpty()) {
                val messageWrapper = GsonProvider.gson().fromJson(
                    bodyString, MessageWrapper::class.java
                )
                // On this code and message pair the request is sent once more after a fresh login,
                // and that response is returned without inspection.
                if (messageWrapper.message?.code == 300
                    && messageWrapper.message?.message == "H3015"
                ) {
                    // The flag stays false if the new login fails.
                    AppPreferences.hasRegister = false
                    synchronized(this) {
                        val enableDebug = DebugFlags.isDebugged
                        AppPreferences.hasRegister = UserAuthApi.login()
                    }
                    //build again
                    return chain.proceed(original.newBuilder().headers(builder.build()).build())
                }
            }
        } catch (e: Exception) {
            // fall back to the original response
        }

        val responseBody = res.body
        // Rewraps the buffered string with the original content type.
        val body = bodyString.toResponseBody(responseBody?.contentType())
        return res.newBuilder()
            .body(body).build()
    }
}
