/*
 * Reroutes requests to a different base URL when they carry the MyNewBaseUrlName header, and
 * always lets the wrapped factory create the actual call.
 */
package com.raltevo.simple

import android.text.TextUtils
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

abstract class BaseUrlCallFactory(original: Call.Factory) : Call.Factory {
    val delegate: Call.Factory = original

    abstract fun resolveBaseUrl(nameValue: String, request: Request): String?

    override fun newCall(request: Request): Call {
        val nameValue = request.header("MyNewBaseUrlName")
        return if (nameValue != null) {
            val baseUrl = resolveBaseUrl(nameValue, request)
            // A null or empty resolution leaves the request untouched, header included.
            if (TextUtils.isEmpty(baseUrl)) {
                delegate.newCall(request)
            } else {
                val originalUrl = request.url.toString()
                val defaultHost = request.url.resolve("/")!!.toString()
                val newUrl = originalUrl.replace(defaultHost, baseUrl!!, false)
                val newUrlOkhttp = newUrl.toHttpUrl()
                val newRequest = request.newBuilder()
                    .url(newUrlOkhttp)
                    .removeHeader("MyNewBaseUrlName")
                    .build()
                delegate.newCall(newRequest)
            }
        } else {
            delegate.newCall(request)
        }
    }
}
