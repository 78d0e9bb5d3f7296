package com.raltevo.simple

/**
 * Single instance, created on first access, backed by the "webpage_info" preferences file.
 */
class SettingsManager private constructor() : PreferenceEditor() {
    override val preferencesName: String
        protected get() = "webpage_info"

    companion object {
        val instance by lazy { SettingsManager() }
    }
}
