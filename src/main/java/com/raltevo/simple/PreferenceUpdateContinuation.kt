/*
 * Acts as a DataStore edit block that rewrites one preference. It reads the stored value for the
 * wrapper's key and falls back to the wrapper's default. It passes that value and the whole
 * preferences to the transform, then writes the result or removes the key.
 */
package com.raltevo.simple

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class PreferenceUpdateContinuation(
    private val transform: suspend (Any?, Preferences) -> Any?,
    private val preferenceKey: DataStoreWrapper<Any>
) : suspend (MutablePreferences) -> Unit {
    @Suppress("UNCHECKED_CAST")
    constructor(transform: suspend (Any?, Preferences) -> Any?, preferenceKey: DataStoreWrapper<*>, unused: Any?) :
        this(transform, preferenceKey as DataStoreWrapper<Any>)

    override suspend fun invoke(preferences: MutablePreferences) = update(preferences)

    suspend fun update(transformPreferences: MutablePreferences) {
        val previousValue = transformPreferences[preferenceKey.key]
        // For example, when nothing is stored, the transform receives defaultValue rather than
        // null.
        val newValue = previousValue ?: preferenceKey.defaultValue
        val updated = transform(newValue, transformPreferences)
        // A null result clears the stored value
        if (updated == null) {
            transformPreferences.remove(preferenceKey.key)
        } else {
            transformPreferences[preferenceKey.key] = updated
        }
    }
}
