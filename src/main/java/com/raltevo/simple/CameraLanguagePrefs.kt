package com.raltevo.simple

class CameraLanguagePrefs : PreferenceEditor() {
    /**
     * Preference file that holds the camera translator's language settings.
     */
    override fun getSpName() = "CameraTranslatorLanguageSp"

    companion object {
        /**
         * A single shared instance, created on first access and guarded by a lock.
         */
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CameraLanguagePrefs() }
        val INSTANCE: CameraLanguagePrefs
            get() = instance
    }
}
