package com.raltevo.simple

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.raltevo.simple.module.voice.VoiceTranslationFragment

class VoiceLifecycleCoroutine(
    val middleware: VoiceTranslationFragment,
) {
    /**
     * Collection starts when the lifecycle reaches CREATED and is cancelled when it drops below
     * it, restarting each time.
     */
    suspend fun run() {
        middleware.getLifecycle().repeatOnLifecycle(Lifecycle.State.CREATED) {
            VoiceTransCollectCoroutine(middleware).run()
        }
    }
}
