/*
 * Sends analytics events to MobclickAgent, with or without key-value attributes; the Bundle
 * variant turns its entries into strings and then reuses the map path.
 */
package com.raltevo.simple

import android.content.Context
import android.os.Bundle
import com.umeng.analytics.MobclickAgent

object EventReporter {

    @JvmStatic
    fun reportEvent(context: Context, eventId: String, keyValue: Map<String, String>?) {
        // A null or empty map goes to the overload without attributes.
        if (keyValue == null || keyValue.isEmpty() || keyValue.keys.isEmpty()) {
            MobclickAgent.onEvent(context, eventId)
        } else {
            MobclickAgent.onEvent(context, eventId, keyValue)
        }
    }

    @JvmStatic
    fun reportEventWithBundle(context: Context, eventId: String, keyValueBundle: Bundle?) {
        if (keyValueBundle != null) {
            // Each value becomes its string form, so {count=3} becomes {count="3"} and a null
            // value is sent as "null"; an empty bundle ends in the overload without attributes.
            val kV = (keyValueBundle).keySet().associateBy({ it }, { "${keyValueBundle.get(it)}" })
            reportEvent(context, eventId, kV)
        } else {
            reportEvent(context, eventId, null)
        }
    }
}
