package com.raltevo.simple

import com.tools.pay.ui.SubInfoActivity
import kotlinx.coroutines.CoroutineScope

/** The confirmed cancel of the subscription page: runs CancelSubscriptionCoroutine. */
class SubInfoClickTask(private val activity: SubInfoActivity, unused: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the cancel runs against the activity given at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        CancelSubscriptionCoroutine(activity).run()
    }
}
