/*
 * The returned block stays suspended in repeatOnLifecycle until the owner is destroyed. A run
 * still in progress when the owner drops below minActiveState is cancelled, and the next rise
 * starts again from onStart.
 */
package com.raltevo.simple

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/** Runs the request each time the owner reaches minActiveState: start, block, result or error, end. */
fun <V> LifecycleLaunchBlock(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    context: CoroutineContext,
    request: CoroutineRequest<V>,
): suspend CoroutineScope.() -> Unit = {
    owner.repeatOnLifecycle(minActiveState) {
        request.onStart?.invoke()
        try {
            // Only block runs on context. A null result skips onSuccess and callback but still
            // reaches onFinally.
            val result = withContext(context) { request.block?.invoke() }
            if (result != null) {
                request.onSuccess?.invoke(result)
                request.callback?.invoke(result)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that repeatOnLifecycle can stop the run. Without
            // onError, any other error is rethrown as well.
            throw e
        } catch (e: Throwable) {
            request.onError?.invoke(e) ?: throw e
        } finally {
            request.onFinally?.invoke()
        }
    }
}
