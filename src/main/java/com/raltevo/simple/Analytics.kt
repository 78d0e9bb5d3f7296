package com.raltevo.simple

import com.umeng.analytics.MobclickAgent

/** Counts an event in Umeng's analytics. */
object Analytics {
    @JvmStatic
    fun track(eventId: String) {
        // Reads AppContextHolder.context, so that must be set before the first event is tracked.
        MobclickAgent.onEvent(AppContextHolder.context, eventId)
    }

    /** The same count under the name the WeChat callback uses. */
    @JvmStatic
    fun logEvent(eventId: String) = track(eventId)
}
