package com.raltevo.simple

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive

/** Coroutine scope helpers: a main-thread scope for singletons and whether a scope is still active. */
object SystemPropertyReader {
    /**
     * Each call gives a new main-thread scope with a SupervisorJob; nothing here cancels it.
     */
    fun createScope(): CoroutineScope = MainScope()

    fun scope(): CoroutineScope = MainScope()

    fun isActive(scope: CoroutineScope): Boolean = scope.isActive
}
