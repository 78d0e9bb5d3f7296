package com.raltevo.simple

import okhttp3.logging.HttpLoggingInterceptor

/** Network logging, one message at a time with the level it was logged at. */
object HttpLogInterceptor {
    interface LogListener {
        /**
         * Called once per message, with the logging level in force.
         */
        fun log(level: HttpLoggingInterceptor.Level, message: String)
    }
}
