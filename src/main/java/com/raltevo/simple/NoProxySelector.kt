/*
 * A ProxySelector whose connectFailed does nothing with the failed address or exception, and whose
 * select yields null.
 */
package com.raltevo.simple

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

class NoProxySelector : ProxySelector() {
    override fun connectFailed(uri: URI, socketAddress: SocketAddress, e: IOException) {
    }

    // Gives no proxy list for any address
    override fun select(uri: URI): List<Proxy>? {
        return null
    }
}
