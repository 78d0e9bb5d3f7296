package com.raltevo.simple

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

/**
 * The delegate keeps one DataStore for "app_components" per process. A second store on the same
 * file name would clash with it.
 */
private val Context.appComponentsStore: DataStore<Preferences> by preferencesDataStore(name = "app_components")

/** One value of a preferences DataStore: its store, key and default. */
class DataStoreWrapper<V>(
    val dataStore: DataStore<Preferences>,
    val key: Preferences.Key<V>,
    val defaultValue: V,
) {
    // Takes one snapshot of the store. An unset key gives defaultValue, which is "" when no SKU
    // list has been stored yet.
    suspend fun read(): V = dataStore.data.first()[key] ?: defaultValue
}

/** App-wide stored values: the SKU list the splash screen fetched, as JSON, for the VIP page. */
object AppComponents {
    @JvmField
    val instance = this

    /**
     * Lazy, so AppContextHolder.context is read on first use and not when AppComponents loads.
     */
    private val splashSkus by lazy {
        DataStoreWrapper(AppContextHolder.context.appComponentsStore, stringPreferencesKey("splash_sku_list"), "")
    }

    /**
     * Both accessors return the same stored value.
     */
    fun preferenceStore(): DataStoreWrapper<String> = splashSkus

    fun splashCache(): DataStoreWrapper<String> = splashSkus
}
