/*
 * Gives each instance a Preferences DataStore named by the constructor argument, reached through
 * the application context from AppContextHolder.
 */
package com.raltevo.simple

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

open class PreferencesStore(name: String) : PreferencesStore2 {
    /**
     * The delegate creates the DataStore on first access and returns the same one afterwards for
     * this instance.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = name)

    override val dataStore2: DataStore<Preferences> get() {
        return AppContextHolder.getContext().dataStore
    }

}
