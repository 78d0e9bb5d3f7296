package com.raltevo.simple

import kotlinx.coroutines.CoroutineScope

/** The app-wide scope under the name AppScope. */
typealias AppScope = AppCoroutineScope

/** The scope for start-up work (RemoteConfigLoader.SCOPE): the app-wide one. */
fun create(): CoroutineScope = AppCoroutineScope
