/*
 * Collects the voice translation flow into a VoiceTransEmitter, suspending until collection ends
 * or is cancelled.
 */
package com.raltevo.simple

import com.raltevo.simple.module.voice.VoiceTranslationFragment

class VoiceTransCollectCoroutine(
    val middleware: VoiceTranslationFragment,
) {
    suspend fun run() {
        middleware.viewModel.voiceTransFlow.collect(VoiceTransEmitter(middleware))
    }
}
