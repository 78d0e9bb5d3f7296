/*
 * Suspend function object that collects the voice translation flow while the fragment's lifecycle
 * is at least CREATED, cancelling collection below CREATED and restarting it on return.
 */
package com.raltevo.simple

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.raltevo.simple.module.voice.VoiceTranslationFragment
import kotlinx.coroutines.CoroutineScope

class VoiceLifecycleCoroutine(
    val middleware: VoiceTranslationFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        middleware.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            VoiceTransCollectCoroutine(middleware).run()
        }
    }
}
