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
    /**
     * Only prints the error. The failed coroutine still ends, while its siblings carry on because
     * of the SupervisorJob.
     */
    val context: CoroutineContext = CoroutineExceptionHandler { _, e -> e.printStackTrace() }

    /**
     * With SupervisorJob, one child's failure cancels neither the scope nor the other children.
     * Dispatchers.Main needs the Android main looper.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main + context

    val scope: CoroutineScope get() = this
    val appScope: CoroutineScope get() = this
    val main: CoroutineScope get() = this
    /**
     * Both names give the exception handler, not a dispatcher. default is not Dispatchers.Default.
     */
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
    // onComplete gets only failures. A success or a null result never reaches it.
    val result = try {
        withContext(contextHolder) { onRequest(this) }
    } catch (e: CancellationException) {
        // Rethrown so that cancellation ends the coroutine instead of being reported to
        // onComplete.
        throw e
    } catch (e: Throwable) {
        onComplete(e)
        return@launch
    }
    // Runs back on the launching scope's dispatcher once withContext has returned.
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

/**
 * The request a page sets up in the builder form of [launchRequest]: [block] runs on the IO
 * dispatcher, its result goes to [onSuccess] and a failure to [onError], both on this scope's
 * thread.
 */
class RequestBuilder<T> {
    // Fields left null mean nothing runs (block) or the outcome is dropped (callbacks).
    var block: (suspend CoroutineScope.() -> T)? = null
    var onSuccess: ((T) -> Unit)? = null
    var onError: ((Throwable) -> Unit)? = null
}

fun <T> CoroutineScope.launchRequest(build: RequestBuilder<T>.() -> Unit): Job {
    val request = RequestBuilder<T>().apply(build)
    return launch {
        // With no block set, nothing runs and neither callback fires.
        val block = request.block ?: return@launch
        val result = try {
            withContext(Dispatchers.IO) { block() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // With onError unset, the failure is swallowed and never reaches the scope's exception
            // handler.
            request.onError?.invoke(e)
            return@launch
        }
        // With a nullable T, a null result still reaches onSuccess.
        request.onSuccess?.invoke(result)
    }
}

/**
 * The request a page sets up with [retryRequest]: [request] runs on the IO dispatcher; its
 * result (null included) goes to [onSuccess], a failure to [onError]; [onFinally] runs when the
 * request ends with neither, i.e. it was cancelled while the scope lives on.
 */
class RetryRequestScope<T> {
    internal var requestBlock: (suspend CoroutineScope.() -> T?)? = null
    internal var successBlock: ((T?) -> Unit)? = null
    internal var errorBlock: ((Throwable) -> Unit)? = null
    internal var finallyBlock: (() -> Unit)? = null

    fun request(block: suspend CoroutineScope.() -> T?) { requestBlock = block }
    fun onSuccess(block: (T?) -> Unit) { successBlock = block }
    fun onError(block: (Throwable) -> Unit) { errorBlock = block }
    fun onFinally(block: () -> Unit) { finallyBlock = block }
}

fun <T> CoroutineScope.retryRequest(build: RetryRequestScope<T>.() -> Unit): Job {
    val scope = RetryRequestScope<T>().apply(build)
    return launch {
        val block = scope.requestBlock ?: return@launch
        // Set before each callback runs, so finallyBlock only covers a request that was cancelled.
        var handled = false
        try {
            val result = withContext(Dispatchers.IO) { block() }
            handled = true
            // This is inside the try, so an exception thrown by successBlock is handed to
            // errorBlock.
            scope.successBlock?.invoke(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handled = true
            scope.errorBlock?.invoke(e)
        } finally {
            // Runs only when neither callback ran and the caller's scope is still active. A scope
            // without a Job counts as active.
            if (!handled && this@retryRequest.coroutineContext[Job]?.isActive != false) scope.finallyBlock?.invoke()
        }
    }
}
