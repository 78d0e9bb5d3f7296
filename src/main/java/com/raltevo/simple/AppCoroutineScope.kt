package com.raltevo.simple

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * The app-wide coroutine scope: work that must outlive a screen runs here, on the main thread
 * unless a dispatcher is added. [context] is added to each launch so a failing task is logged
 * instead of ending the process.
 */
object AppCoroutineScope : CoroutineScope {
    val context: CoroutineContext = CoroutineExceptionHandler { _, e -> e.printStackTrace() }

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main + context

    val scope: CoroutineScope get() = this
    val appScope: CoroutineScope get() = this
    val main: CoroutineScope get() = this
    val appContext: CoroutineContext get() = context
    val default: CoroutineContext get() = context
}

/** The same app-wide scope under the other names its callers use. */
typealias AppCoroutines = AppCoroutineScope
typealias CoroutineScopes = AppCoroutineScope

/**
 * Runs [onRequest] on [contextHolder], then back on this scope's thread hands a result to
 * [onSuccess]; a request that yields nothing calls [onError], one that throws calls [onComplete].
 */
fun <T : Any> CoroutineScope.launchRequest(
    contextHolder: CoroutineContext,
    onRequest: suspend (CoroutineScope) -> T?,
    onSuccess: (T) -> Unit,
    onError: () -> Unit,
    onComplete: (Throwable) -> Unit,
): Job = launch {
    val result = try {
        withContext(contextHolder) { onRequest(this) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        onComplete(e)
        return@launch
    }
    if (result != null) onSuccess(result) else onError()
}

/** Launches [request] in this scope. */
fun CoroutineScope.launch(request: suspend (CoroutineScope) -> Unit): Job = launch(block = request)

/** Launches [block] in this scope with [context] added. */
fun CoroutineScope.launchTask(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    launch(context, block = block)

/** Runs [block] on [context] and returns its result. */
suspend fun <T> runInContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    withContext(context, block)
