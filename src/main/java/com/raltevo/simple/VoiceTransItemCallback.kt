/*
 * Popup actions for one voice translation item: one deletes its record and list row, the other
 * copies its translated text.
 */
package com.raltevo.simple

import androidx.lifecycle.lifecycleScope

import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.module.voice.VoiceTranslationFragment
import com.universal.translator.R
import kotlinx.coroutines.launch

class VoiceTransItemCallback(
    private val bean: VoiceTransBean,
    private val fragment: VoiceTranslationFragment,
    private val position: Int,
) : VoiceTransPopupWindow.VoicePopupListener {

    /**
     * Stops playback if this row is the one playing, deletes the record by id, then removes the
     * row from the adapter.
     */
    override fun onCopyClicked() {
        fragment.lifecycleScope.launch {
            if (position == fragment.currentPlay.pos) {
                fragment.stopAllPlayback()
            }
            AppDatabase
            .getDatabase(AppContextHolder.getContext())
            .voiceTransDao().deleteId(bean.id)

            fragment.adapter?.let {
                it.items.removeAt(position)
                it.notifyItemRemoved(position)
                // With five items, removing position 2 leaves four, so rows 2 and 3 are rebound to
                // their new positions.
                it.notifyItemRangeChanged(position, it.items.size - position)
            }

            if (fragment.adapter?.items.isNullOrEmpty()) {
                fragment.showTipLayout()
            }
        }
    }

    /**
     * Copies the item's target text to the clipboard and shows a success toast.
     */
    override fun onDeleteClicked() {
        AppContextHolder.getContext().let {
            ClipboardUtil.copy(it, bean.dstContent)
            ToastUtils.showShort(R.string.ts_copy_success)
        }
    }
}
