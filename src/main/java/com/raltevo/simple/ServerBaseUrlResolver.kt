/*
 * Base URL resolver: requests tagged "xdplt" get the URL that ServerConfig returns, and any other
 * tag gets an empty string.
 */
package com.raltevo.simple

import android.text.TextUtils
import okhttp3.OkHttpClient
import okhttp3.Request

class ServerBaseUrlResolver(client: OkHttpClient) : BaseUrlCallFactory(client) {
    override fun resolveBaseUrl(newBaseUrTag: String, request: Request): String {
        return if (TextUtils.equals("xdplt", newBaseUrTag)) {
            ServerConfig.url("http://api.example/")
        } else ""
    }
}
