package com.raltevo.simple

import androidx.datastore.preferences.core.Preferences

class PreferenceFlow(
    private val upstream: DataFlow<Preferences>,
    private val wrapper: DataStoreWrapper<Any?>
) : DataFlow<Any?> {

    override suspend fun collect(collector: DataFlowCollector<Any?>) {
        // A new collector is built for each collect call. Each upstream Preferences snapshot
        // becomes one downstream value.
        upstream.collect(PreferenceCollector<Any?>(collector, wrapper))
    }
}

// Emits the stored value for the wrapper's key, or its default when the key is unset
class PreferenceCollector<T>(
    private val downstream: DataFlowCollector<Any?>,
    private val wrapper: DataStoreWrapper<Any?>
) : DataFlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // The default is emitted whenever the key is absent from the snapshot.
        downstream.emit(value[wrapper.key] ?: wrapper.defaultValue)
    }
}
