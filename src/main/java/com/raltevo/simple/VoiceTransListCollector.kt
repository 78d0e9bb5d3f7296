package com.raltevo.simple

import com.raltevo.simple.module.voice.VoiceTranslationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/** Shows the stored conversation once it is loaded; with none, the empty hint. */
class VoiceTransListCollector(private val fragment: VoiceTranslationFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // filterNotNull skips the initial null, so the empty hint appears only after a load
        // returns an empty list.
        fragment.viewModel.voiceTransList.filterNotNull().collect { list ->
            fragment.adapter?.setData(list)
            if (list.isEmpty()) {
                fragment.showTipLayout()
            } else {
                fragment.hideTipLayout()
                // Scrolls to the last entry, the newest exchange.
                fragment.binding?.rvList?.scrollToPosition(list.size - 1)
            }
        }
    }
}

/** The collector of new translations under the name the voice screen launches it by. */
typealias VoiceTransResultCollector = VoiceLifecycleCoroutine
