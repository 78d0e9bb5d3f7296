/*
 * HTTP log listener that, for BODY-level messages while logging is enabled, pretty-prints JSON
 * objects and arrays and splits the result into lines.
 */
package com.raltevo.simple

import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JsonLogger(
    val config: LogParams,
) : HttpLogInterceptor.LogListener {
    override fun log(level: HttpLoggingInterceptor.Level, message: String) {
        when (level) {
            HttpLoggingInterceptor.Level.BODY -> {
                if (!LogUtil.isEnabled()) return
                var output = message
                // If parsing fails, output keeps the raw message, so "{oops" stays as it is.
                try {
                    // The first character picks the parser; {"a":1} becomes a multi-line object
                    // indented by four spaces.
                    output = when {
                        message.startsWith("{") -> JSONObject(message).toString(4)
                        message.startsWith("[") -> JSONArray(message).toString(4)
                        else -> message
                    }
                } catch (e: JSONException) {
                }
                // Trailing empty pieces are dropped, and the separator string is used as a regex.
                val lines = output.split(LogUtil.lineSeparator.toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                for (line in lines) {
                    LogUtil.isEnabled()
                }
            }
            else -> {
                LogUtil.isEnabled()
            }
        }
    }
}
