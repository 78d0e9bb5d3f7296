package com.raltevo.simple

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * launch in the spelled-out form some callers use: scope, context (null for none), start mode
 * (0 = default), block, and two unused trailing values.
 */
object CoroutineLaunchers {
    /**
     * start, mask and marker are ignored, so every launch uses the default start mode. A null
     * context adds nothing to the scope's context.
     */
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int = 0,
        block: suspend (CoroutineScope) -> Unit,
        mask: Int = 0,
        marker: Any? = null,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, block = block)
}

/**
 * An alias, so callers may use either name.
 */
typealias CoroutineLauncher = CoroutineLaunchers
