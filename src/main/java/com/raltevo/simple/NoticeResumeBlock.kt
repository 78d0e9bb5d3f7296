package com.raltevo.simple

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.raltevo.simple.module.notice.NoticeCenterActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] in this scope each time [owner] reaches [state], and cancels it each time the owner
 * drops below that state.
 */
fun CoroutineScope.repeatOnLifecycle(owner: LifecycleOwner, state: Lifecycle.State, block: suspend (CoroutineScope) -> Unit): Job =
    launch { owner.repeatOnLifecycle(state) { block(this) } }

/** While the notice center is on screen: fetches the customer-service contact once, for the header's dialog. */
class NoticeResumeBlock(private val activity: NoticeCenterActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs each time the screen reaches the state again, so the fetch repeats on each return.
        ContactInfoCallback(activity).invoke(ContactInfoLambda(activity).invoke())
    }
}
