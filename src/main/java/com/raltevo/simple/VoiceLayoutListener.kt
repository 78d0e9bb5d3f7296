/*
 * A one-shot layout listener: it sets rvList's bottom padding to clRoot's height, adds 140dp when
 * recorderRight has zero height, and then removes itself so later layouts keep that padding.
 */
package com.raltevo.simple

import android.view.ViewTreeObserver
import com.raltevo.simple.module.voice.VoiceTranslationFragment

class VoiceLayoutListener(
    private val fragment: VoiceTranslationFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        var padding = fragment.binding?.clRoot?.height ?: 0
        if ((fragment.binding?.recorderRight?.height ?: 0) == 0) {
            padding += ScreenUtils.dpToPx(140f)
        }
        fragment.binding?.rvList?.setPadding(0, 0, 0, padding)
        fragment.binding?.clRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
