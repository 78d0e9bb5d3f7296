/*
 * Clears the document translation history in order: stored records first, then the on-screen list,
 * then a broadcast to subscribers with code 3 and "clear_record", and finally the empty-state
 * view.
 */
package com.raltevo.simple

import com.raltevo.simple.event.MsgAnyEvent
import com.raltevo.simple.module.document.DocumentTranslationHistoryActivity
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

class ClearHistoryJob(private val activity: DocumentTranslationHistoryActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Delegating to run lets the job be passed wherever a suspend lambda with a CoroutineScope
     * receiver is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()


    suspend fun run() {
        activity.historyDaoLazy.value.clear()
        activity.adapter?.submitList(emptyList())
        EventBus.getDefault().post(MsgAnyEvent(3, "clear_record"))
        activity.updateEmptyState()
    }
}
