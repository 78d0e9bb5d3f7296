package com.raltevo.simple

/** The app-wide scope, for the WeChat callback. */
val appScope: kotlinx.coroutines.CoroutineScope get() = AppCoroutineScope

/** A WeChat authorization code: the user of that account is fetched and stored. */
suspend fun loginByWxCode(code: String) = kotlinx.coroutines.coroutineScope { WxVipSyncAction(code).sync(this) }

/**
 * A scope with no Job cannot be cancelled, so it counts as active.
 */
fun kotlinx.coroutines.CoroutineScope.isScopeActive(): Boolean = coroutineContext[kotlinx.coroutines.Job]?.isActive ?: true
