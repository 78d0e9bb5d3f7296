/*
 * Deletes all stored voice translation history on the IO dispatcher, then returns to the caller's
 * context to empty the fragment's list and show its tip layout.
 */
package com.raltevo.simple

import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.module.voice.VoiceTranslationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class ClearVoiceHistoryCoroutine(private val fragment: VoiceTranslationFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        withContext(DispatcherHolder.io) {
            AppDatabase
                .getDatabase(AppContextHolder.context)
                .voiceTransDao().delete()
        }
        // The list is cleared only after the delete has finished, and only if the fragment's
        // adapter exists; the tip layout is shown either way.
        fragment.adapter?.let { adapter ->
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }
        fragment.showTipLayout()
    }
}
