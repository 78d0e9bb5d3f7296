package com.raltevo.simple

internal class LanguageListCollector(
    val dialog: SimLangChoiceDialog
) {
    /**
     * Collects the language list flow from the [SimLangChoiceDialog]'s ViewModel.
     */
    suspend fun collect() {
        // Every list emitted is handed to an emitter bound to this dialog.
        dialog.viewModel.languages
            .collect(LanguageListEmitter(dialog))
    }
}
