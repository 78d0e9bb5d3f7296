package com.raltevo.simple

import androidx.datastore.preferences.core.Preferences

// Ignores its inputs and always yields the captured value.
internal class PreferenceEditor2(private val value: Any?) : suspend (Any?, Preferences) -> Any? {
    constructor(value: Any?, unused: Any?) : this(value)

    /**
     * Makes no suspending call, so it returns immediately.
     */
    override suspend fun invoke(input: Any?, preferences: Preferences): Any? {
        return value
    }
}
