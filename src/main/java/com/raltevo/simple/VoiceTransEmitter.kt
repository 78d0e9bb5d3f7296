/*
 * Turns each emitted voice translation into a stored row and a new list item. It builds a bean,
 * inserts it, appends it to the adapter, optionally starts a text-to-speech download for playback,
 * then hides the tip and scrolls to the last row. A null value is skipped.
 */
package com.raltevo.simple

import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.module.voice.CurrentPlayBean
import com.raltevo.simple.module.voice.VoiceTransData
import com.raltevo.simple.module.voice.VoiceTranslationFragment

class VoiceTransEmitter<T>(
    val fragment: VoiceTranslationFragment,
) : FlowCollector2<T> {
    override suspend fun emit(value: T) {
        // A null value skips all the work below; a non-null value that is not VoiceTransData
        // throws ClassCastException.
        val itemData = value as VoiceTransData?

        if (itemData != null) {
            val bean =
                VoiceTransBean(
                    0L,
                    itemData.srcCode,
                    itemData.dstCode,
                    itemData.srcContent,
                    itemData.dstContent,
                    itemData.isLeft,
                )

            // The row is stored before the list is updated, and this suspends on the database
            // write. Its new id is kept, so deleting the row from the list finds it.
            bean.id = AppDatabase.getDatabase(AppContextHolder.getContext()).voiceTransDao().insert(bean)

            fragment.adapter?.apply {
                // Only the appended range is announced: with 4 items before, this inserts at
                // position 4 with count 1, and the other rows are not rebound.
                val oldSize = items.size
                items.add(bean)
                notifyItemRangeInserted(oldSize, items.size - oldSize)
            }

            if (fragment.autoPlayEnabled) {
                bean.isDowning = true
                bean.isPendPlay = true
                fragment.downloadTts(bean)
                // The new item sits at the last index, so with 5 items it is 4; a missing adapter
                // gives 0 - 1 = -1.
                fragment.currentPlay = CurrentPlayBean((fragment.adapter?.items?.size ?: 0) - 1, bean)
            }

            val size = fragment.adapter?.items?.size ?: 0
            fragment.hideTipLayout()

            if (size != 0) {
                fragment.binding?.rvList?.scrollToPosition(size.minus(1))
            }
        }
    }
}
