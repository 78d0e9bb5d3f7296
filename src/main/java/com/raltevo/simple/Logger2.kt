/*
 * Holds one global log sink, which starts as a writer that discards every message; assigning
 * writer sends all logging through it.
 */
package com.raltevo.simple

import android.annotation.SuppressLint

object Logger2 {
    interface LogWriter {
        fun write(msg: String)
    }

    /**
     * 空实现：不产生任何输出。
     */
    object NoopLogWriter : LogWriter {
        override fun write(msg: String) {
            // 故意为空
        }
    }

    @SuppressLint("StaticFieldLeak")
    @JvmField
    var writer: LogWriter = NoopLogWriter
}
