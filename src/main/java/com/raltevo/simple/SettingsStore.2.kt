/*
 * Gives one lazily created preference editor, initialized under a lock, backed by the preferences
 * file named "sp_cac".
 */
package com.raltevo.simple

class SettingsStore : PreferenceEditor() {

    override fun getPreferencesName(): String {
        return "sp_cac"
    }

    companion object {
        private val instanceLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SettingsStore()
        }

        fun getInstance(): SettingsStore {
            return instanceLazy
        }
    }
}
