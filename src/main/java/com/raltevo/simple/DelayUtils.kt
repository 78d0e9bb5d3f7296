package com.raltevo.simple

/** Suspends the calling coroutine for [millis] ms. */
object DelayUtils {
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)

    /**
     * Widens to Long, so Int callers need no conversion.
     */
    suspend fun delay(millis: Int) = kotlinx.coroutines.delay(millis.toLong())
}
