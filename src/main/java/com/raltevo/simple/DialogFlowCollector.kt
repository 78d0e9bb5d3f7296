/*
 * Feeds the dialog's load-state flow into an ErrorStateCollector.
 */
package com.raltevo.simple

class DialogFlowCollector(
    private val dialog: SimLangChoiceDialog
) {
    suspend fun collectErrors() {
        val flow = dialog.viewModel.loadState
        flow.collect(ErrorStateCollector(dialog))
    }
}
