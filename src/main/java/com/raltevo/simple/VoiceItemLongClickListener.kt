/*
 * Forwards a voice row's long click to the holder's listener, along with the row's root view, its
 * bean and its current adapter position.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.database.bean.VoiceTransBean

class VoiceItemLongClickListener(private val owner: VoiceListAdapter.VoiceViewHolder,
                                 private val data: VoiceTransBean
) : View.OnLongClickListener {
    override fun onLongClick(p1: View?): Boolean {
        owner.listener?.onItemLongClick(owner.mRootView, data, owner.adapterPosition)
        // Consumes the press even when no listener is set.
        return true
    }
}
