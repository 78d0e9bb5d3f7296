package com.raltevo.simple

import java.text.SimpleDateFormat

/** Date formats by pattern, one set a thread, since a SimpleDateFormat is not thread-safe. */
object DateFormatCache {
    /**
     * withInitial gives each thread its own empty map on its first get.
     */
    @JvmField
    val cache: ThreadLocal<MutableMap<String, SimpleDateFormat>> = ThreadLocal.withInitial { HashMap() }
}
