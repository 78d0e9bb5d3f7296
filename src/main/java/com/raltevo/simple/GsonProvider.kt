package com.raltevo.simple

import com.google.gson.Gson

/** The one Gson of the app, under the names its callers use. */
object GsonProvider {
    /**
     * One shared instance. Gson is thread-safe, so callers on any thread may use it.
     */
    private val instance = Gson()

    val gson: Gson
        /**
         * Renamed on the JVM so this getter does not clash with getGson().
         */
        @JvmName("gsonValue") get() = instance

    @JvmStatic
    fun gson(): Gson = instance

    @JvmStatic
    fun getGson(): Gson = instance
}

object GsonFactory {
    @JvmStatic
    fun get(): Gson = GsonProvider.gson
}

fun Any.toJson(): String = GsonProvider.gson.toJson(this)

/** Parses this JSON as [type], or null when it is not valid JSON of that type. */
fun <T> String.fromJsonOrNull(type: Class<T>): T? = try {
    GsonProvider.gson.fromJson(this, type)
} catch (e: Exception) {
    null
}
