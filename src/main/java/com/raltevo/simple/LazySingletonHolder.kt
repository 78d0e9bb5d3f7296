/*
 * Holds one lazily created instance of this DeviceUuidStore subclass, with synchronized
 * initialization.
 */
package com.raltevo.simple

class LazySingletonHolder : DeviceUuidStore() {
    companion object {
        val instanceLazy: kotlin.Lazy<com.raltevo.simple.LazySingletonHolder> = kotlin.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED) { LazySingletonHolder() }
    }
}
