/*
 * Collects load states only while the dialog's lifecycle is at least CREATED, cancelling when it
 * drops below and restarting on each re-entry.
 */
package com.raltevo.simple

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class DialogStateCollector(
    private val dialog: SimLangChoiceDialog
) {
    suspend fun collectStates() {
        dialog.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
            DialogFlowCollector(dialog).collectErrors()
        }
    }
}
