/*
 * Handles long clicks and play clicks on voice-translation items. A long click replaces any open
 * popup with a new one placed beside the item. A play click stops current audio, resets a
 * different item that was playing, records the tapped item, and starts its TTS download.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.module.voice.CurrentPlayBean
import com.raltevo.simple.module.voice.VoiceTranslationFragment

class VoiceTranslationAdapterListener(private val fragment: VoiceTranslationFragment) : VoiceListAdapter.VoiceItemListener {
    override fun onItemLongClick(
        view: View,
        bean: VoiceTransBean,
        i: Int
    ) {
       fragment.apply {
            popupWindow?.dismiss()
            val context = fragment.context
            if (context != null) {
                // The bottom view's screen Y sets the limit for the popup. If that view is
                // missing, bottomY stays 0 and the popup is placed above the item.
                val bottomLocation = IntArray(2)
                val rootLayout = binding?.viewBottom
                if (rootLayout != null) {
                    rootLayout.getLocationOnScreen(bottomLocation)
                }
                val itemLocation = IntArray(2)
                view.getLocationOnScreen(itemLocation)
                val transPopupWindow = VoiceTransPopupWindow(context)
                popupWindow = transPopupWindow
                transPopupWindow.listener =
                    VoiceTransItemCallback(bean, fragment, i)
                popupWindow?.let { popup ->
                    val isLeft = bean.isLeft
                    val verticalOffset = ScreenUtils.dpToPx(14.0f)
                    val vMargin = ScreenUtils.dpToPx(6.0f)
                    val bottomY = bottomLocation[1]
                    if (popup.contentWidth == 0) {
                        popup.contentWidth = popup.contentView.width
                    }
                    // A left item gives item width minus popup width plus 14dp. For example, 600 -
                    // 400 + 42 = 242 at density 3. Other items use the item's screen X.
                    val offsetX = if (isLeft) {
                        (view.width - popup.contentWidth) + verticalOffset
                    } else {
                        itemLocation[0]
                    }
                    val calcY = itemLocation[1] + view.height + vMargin
                    // Show above the item when the popup would pass the bottom view
                    val offsetY = if (calcY + popup.contentHeight > bottomY) {
                        // For example, with item Y 1500, height 200, margin 18, popup 300 and
                        // bottomY 1900, the check is 1718 + 300 > 1900, so Y = 1500 - 300 - 18 =
                        // 1182.
                        itemLocation[1] - popup.contentHeight - vMargin
                    } else {
                        itemLocation[1] + view.height + vMargin
                    }
                    popup.showAtLocation(view, 0, offsetX, offsetY)
                }
            }

        }
    }

    override fun onPlayClick(
        i: Int,
        bean: VoiceTransBean
    ) {
        bean.toString()
        fragment.currentPlay.pos
        try {
            AudioPlayer.Companion.getInstance().stop()
        } catch (e: Exception) {
        }
        // The previous item is reset only when one is recorded (pos is not -1) and it differs from
        // the tapped one. Its flags are then cleared and its row redrawn.
        if (fragment.currentPlay.pos != -1 && fragment.currentPlay.pos != i) {
            val playData = fragment.currentPlay.data
            if (playData != null) {
                playData.setPendPlay(false)
            }
            val playData2 = fragment.currentPlay.data
            if (playData2 != null) {
                playData2.setDowning(false)
            }
            val playData3 = fragment.currentPlay.data
            if (playData3 != null) {
                playData3.setPlaying(false)
            }
            val adapter = fragment.adapter
            if (adapter != null) {
                adapter.notifyItemChanged(fragment.currentPlay.pos)
            }
        }
        fragment.currentPlay = CurrentPlayBean(i, bean)
        fragment.downloadTts(bean)
    }
}
