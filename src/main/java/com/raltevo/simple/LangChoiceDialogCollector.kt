package com.raltevo.simple

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LangChoiceDialogCollector(
    val dialog: SimLangChoiceDialog
) {
    /**
     * Executes the state collection within a lifecycle-aware coroutine scope.
     */
    suspend fun collect() {
        // Collection starts each time the dialog reaches CREATED and is cancelled when it drops
        // below that.
        dialog.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            LanguageListCollector(dialog).collect()
        }
    }
}
