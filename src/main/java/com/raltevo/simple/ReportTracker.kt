package com.raltevo.simple

import android.content.ContentValues
import android.content.Context
import org.json.JSONObject

/**
 * The report tracker of the app's statistics: after init, each report is kept as a row of the
 * report_event table (ReportDatabaseHelper) with its extras as JSON and its time.
 */
object ReportTracker {
    /** The app key and channel the app reports under (also Umeng's), under the names callers use. */
    class ReportConfig(val appKey: String, val channel: String) {
        /**
         * first, primary and key give appKey; second, secondary, tag and defaultValue give
         * channel.
         */
        val first get() = appKey
        val second get() = channel
        val primary get() = appKey
        val secondary get() = channel
        val key get() = appKey
        val tag get() = channel
        val defaultValue get() = channel
    }

    val reportConfig = ReportConfig("YOUR_UMENG_APP_KEY", "official")
    val config get() = reportConfig
    val settings get() = reportConfig

    private var context: Context? = null

    fun init(context: Context) {
        // The application context, so no Activity is held for the object's lifetime.
        this.context = context.applicationContext
    }

    val isInitialized: Boolean get() = context != null

    fun report(event: String, extras: Map<String, Any>?, immediately: Boolean) {
        // Before init, reports are dropped without notice.
        val context = context ?: return
        val values = ContentValues().apply {
            put("event_key", event)
            // Null extras are stored as null; a map such as a=1 becomes {"a":1}.
            put("event_extra_events", extras?.let { JSONObject(it).toString() })
            // Wall-clock milliseconds.
            put("event_timestamp", System.currentTimeMillis())
        }
        // Writes on the calling thread.
        ReportDatabaseHelper.getInstance(context).writableDatabase.insert("report_event", null, values)
    }

    fun track(event: String, extras: Map<String, Any>?, immediately: Boolean) = report(event, extras, immediately)
}

/** Whether reports go out for the given app key and channel: once the tracker is started. */
object FeatureToggle {
    /**
     * True only after init and with a non-empty key and channel.
     */
    fun isEnabled(appKey: String, channel: String): Boolean =
        ReportTracker.isInitialized && appKey.isNotEmpty() && channel.isNotEmpty()
}
