package com.raltevo.simple

import java.util.Locale

/** Formats a countdown's remaining time. */
object TimeFormatUtils {
    /** The remaining time as [hours, minutes, seconds, hundredths], each two digits, e.g. 3723450 ms as 01 02 03 45. */
    @JvmStatic
    fun getCountDownTime(millis: Long): List<String> {
        // A negative time shows as all zeros.
        val ms = if (millis < 0) 0 else millis
        // Hours are not taken modulo 24, so 100 hours shows as "100".
        return listOf(ms / 3_600_000, ms / 60_000 % 60, ms / 1000 % 60, ms % 1000 / 10)
            .map { String.format(Locale.ROOT, "%02d", it) }
    }

    /** The remaining time as "HH:mm:ss". */
    @JvmStatic
    fun formatCountdown(millis: Long): String = getCountDownTime(millis).take(3).joinToString(":")
}
