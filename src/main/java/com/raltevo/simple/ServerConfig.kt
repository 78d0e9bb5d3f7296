package com.raltevo.simple

/**
 * The one setting that points every server the code names at another host: the system property
 * `translator.server` (for example http://127.0.0.1:8090), which runs and tests set to the stub
 * server on this machine. Unset, each address stays as the code writes it.
 */
object ServerConfig {
    fun url(fixed: String): String {
        val base = System.getProperty("translator.server") ?: return fixed
        val host = Regex("^[a-z]+://[^/]+").find(fixed) ?: return fixed
        return base.trimEnd('/') + fixed.substring(host.range.last + 1)
    }
}
