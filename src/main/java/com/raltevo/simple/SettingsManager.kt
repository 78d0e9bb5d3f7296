package com.raltevo.simple

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Single instance, created on first access, backed by the "webpage_info" preferences file.
 */
class SettingsManager private constructor() : PreferenceEditor() {
    override val preferencesName: String
        protected get() = "webpage_info"

    /** The value under [key] (of [type], or [default] when unset), again each time it is written. */
    fun <T> flow(key: String, default: T, type: Class<T>): Flow<T> = callbackFlow {
        fun read(): T = (getPreferences().all[key] ?: default) as T
        trySend(read())
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == null || changed == key) trySend(read())
        }
        getPreferences().registerOnSharedPreferenceChangeListener(listener)
        awaitClose { getPreferences().unregisterOnSharedPreferenceChangeListener(listener) }
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance by lazy { SettingsManager() }

        fun getInstance(): SettingsManager = instance

        fun getPreferences(): SharedPreferences = instance.getPreferences()

        fun getPreferenceEditor(): SettingsManager = instance
    }
}

/**
 * The settings store under the name the settings, experience-plan and voice screens use: the same
 * file as [SettingsManager], so what one writes (auto-play) the other reads.
 */
object SettingsManager2 {
    @JvmStatic
    fun getInstance(): SettingsManager = SettingsManager.instance

    @JvmStatic
    fun get(): SettingsManager = SettingsManager.instance

    @JvmStatic
    fun getStore(): SettingsManager = SettingsManager.instance
}
