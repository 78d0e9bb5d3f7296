package com.raltevo.simple

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Runs [block] on [context] in this scope and hands its result to [onSuccess], or what it threw to
 * [onError]; both run on [context] too.
 */
fun <T> CoroutineScope.launch(
    context: CoroutineContext,
    block: suspend () -> T,
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit,
): Job = launch(context) {
    val result = try {
        block()
    } catch (e: CancellationException) {
        // Cancellation is rethrown rather than handed to onError, so a cancelled scope ends
        // quietly and neither callback runs.
        throw e
    } catch (e: Throwable) {
        onError(e)
        // A failed block returns here, so onSuccess runs only when the block finished normally.
        return@launch
    }
    onSuccess(result)
}

/** Runs [block] in the view model's scope, so it ends with the view model, not with a screen. */
fun ViewModel.launch(block: suspend () -> Any?): Job = viewModelScope.launch { block() }
