/*
 * Writes a string under a key in the holder's preferences; apply() updates memory at once and
 * persists in the background.
 */
package com.raltevo.simple

class PreferenceWriterLambda(
    val prefsHolder: AppPreferences
) : Function2<String, String?, Unit> {

    override operator fun invoke(key: String, value: String?) {
        prefsHolder.preferences.edit().putString(key, value).apply()
    }
}
