/*
 * Launches a coroutine tied to a lifecycle owner. It configures a CoroutineRequest through init
 * before launching, so the context element and the block both receive the same configured request.
 */
package com.raltevo.simple

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun CoroutineScope.launchWithLifecycle(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.CREATED,
    context: CoroutineContext = DispatcherProvider.dispatcher,
    init: CoroutineRequest<Any>.() -> Unit,
): Job {
    val requestBuilder = CoroutineRequest<Any>()
    init(requestBuilder)
    return launch(context = CoroutineBlock(CoroutineExceptionHandler, requestBuilder),
        block = LifecycleLaunchBlock(owner,minActiveState,context,requestBuilder))
}
