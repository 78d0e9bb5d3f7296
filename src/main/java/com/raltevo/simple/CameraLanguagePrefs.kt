/*
 * Names the preference store and the camera screen's source and target language keys, shared
 * through one lazily created instance.
 */
package com.raltevo.simple

class CameraLanguagePrefs : PreferenceEditor() {
    override fun getSpName() = "CameraTranslatorLanguageSp"

    companion object {
        const val KEY_SOURCE = "camera_source_language"
        const val KEY_TARGET = "camera_target_language"

        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CameraLanguagePrefs() }
        val INSTANCE: CameraLanguagePrefs
            get() = instance
    }
}
