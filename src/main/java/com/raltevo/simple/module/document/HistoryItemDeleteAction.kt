/*
 * Deletes the holder's bean from the database, posts a MsgAnyEvent carrying it on the default
 * EventBus, and removes it from the adapter; a null bean skips all three.
 */
package com.raltevo.simple.module.document

import com.raltevo.simple.BaseViewHolder
import com.raltevo.simple.database.bean.DocumentTransHistoryBean
import com.raltevo.simple.event.MsgAnyEvent
import org.greenrobot.eventbus.EventBus

suspend fun deleteHistoryItem(
    holder: BaseViewHolder,
    activity: DocumentTranslationHistoryActivity
) {
    val bean = holder.getItem<DocumentTransHistoryBean>()
    if (bean != null) {
        activity.historyDaoLazy.value.delete(bean)
        EventBus.getDefault()
            .post(MsgAnyEvent(3, bean))
        activity.adapter?.let {
            // indexOf uses bean equality; -1 means the row is already gone.
            val index = it.items.indexOf(bean)
            if (index >= 0 && it.items.size > index) {
                it.items.removeAt(index)
                it.notifyItemRemoved(index)
            }
        }
    }
    // Runs even without a bean; removing the only item gives itemCount 0 and shows the empty
    // layout.
    if ((activity.adapter?.itemCount
            ?: 0) == 0
    ) activity.updateEmptyState()
}
