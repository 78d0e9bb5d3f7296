/*
 * Lets an implementer declare preference-backed properties by delegation. Each delegate builds a
 * DataStoreWrapper on first read, using the implementer's dataStore2, a key made from the property
 * name, and a default value.
 */
package com.raltevo.simple

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

interface PreferencesStore2 {
    val dataStore2: DataStore<Preferences>

    class PreferenceProperty<V>(
        private val keyFactory: (String) -> Preferences.Key<V>,
        private val defaultValue: V
    ) : ReadOnlyProperty<PreferencesStore2, DataStoreWrapper<V>> {
        // The cache belongs to the delegate instance, so the first thisRef's store and key are
        // reused on every later read.
        private var cachedProperty: DataStoreWrapper<V>? = null

        override fun getValue(thisRef: PreferencesStore2, property: KProperty<*>): DataStoreWrapper<V> {
            var currentProperty = cachedProperty
            // For a property named "theme", keyFactory receives "theme".
            if (currentProperty == null) {
                currentProperty = DataStoreWrapper(
                    thisRef.dataStore2,
                    keyFactory.invoke(property.name),
                    defaultValue
                )
                cachedProperty = currentProperty
            }

            return currentProperty
        }
    }
}
