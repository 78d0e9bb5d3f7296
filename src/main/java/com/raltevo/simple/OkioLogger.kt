package com.raltevo.simple

import java.util.logging.Logger

/** The logger okio's copies report to. */
object OkioLogger {
    /**
     * Named "okio.Okio", so java.util.logging settings for that name apply.
     */
    @JvmField
    val logger: Logger = Logger.getLogger("okio.Okio")
}

/** True for the AssertionError some Android versions throw from Socket.close() ("getsockname failed"). */
fun AssertionError.isAndroidGetsocknameError(): Boolean =
    cause != null && message?.contains("getsockname failed") == true
