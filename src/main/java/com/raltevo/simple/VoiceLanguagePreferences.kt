/*
 * Process-wide preference store for voice translation languages, keyed by its storage name.
 * getInstance, getEditor and get all return one lazily created instance, built once under a lock.
 */
package com.raltevo.simple

class VoiceLanguagePreferences : PreferenceEditor() {
    override val key: String
        get() = "VoiceTranslatorLanguageSp"

    companion object {
        @get:JvmName("sharedInstance")
        private val instance: VoiceLanguagePreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VoiceLanguagePreferences()
        }

        fun getInstance(): VoiceLanguagePreferences = instance

        fun getEditor(): VoiceLanguagePreferences = instance

        fun get(): VoiceLanguagePreferences = instance
    }
}
