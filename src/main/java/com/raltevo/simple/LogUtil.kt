package com.raltevo.simple

import android.util.Log

/** Whether debug logging is switched on for the app's log tag, and the line separator log output splits on. */
object LogUtil {
    val lineSeparator: String = System.lineSeparator()

    /**
     * True only when the "Translator" tag is loggable at DEBUG; a tag's default level is INFO.
     */
    fun isEnabled(): Boolean = Log.isLoggable("Translator", Log.DEBUG)
}
