/*
 * A lazily created singleton preference editor backed by the "AllLanguageSp" preferences file; the
 * lock makes concurrent first accesses build only one instance.
 */
package com.raltevo.simple

import kotlin.LazyThreadSafetyMode

class SettingsStore private constructor() : PreferenceEditor() {
    override val preferencesName: String
        protected get() = "AllLanguageSp"

    companion object {
        @get:JvmName("instanceValue") val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SettingsStore() }

        fun getInstance() = instance
    }
}
