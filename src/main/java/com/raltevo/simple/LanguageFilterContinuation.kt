/*
 * Filters the view model's languages by a substring query and emits UI events: an empty result
 * shows the empty layout, while matches hide the header, show the filtered list and then hide the
 * empty layout.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.Language

class LanguageFilterContinuation(
    private val query: String,
    private val viewModel: TranslateViewModel
) {

    suspend fun run() {
        val filteredList = mutableListOf<Language>()
        for (language in viewModel.languageManager) {
            // The match is a case-sensitive substring test, so an empty query matches every
            // language.
            if (language.name.contains(query)) {
                filteredList.add(language)
            }
        }
        filteredList.toString()
        if (filteredList.isEmpty()) {
            viewModel.uiState.emit(UiEvent.ShowEmptyLayoutEvent(true))
        } else {
            viewModel.uiState.emit(UiEvent.UpdateHeaderViewEvent(false))
            DelayUtils.delay(10)
            viewModel.uiState.emit(UiEvent.ShowSupportListEvent(filteredList))
            DelayUtils.delay(10)
            viewModel.uiState.emit(UiEvent.ShowEmptyLayoutEvent(false))
        }
    }

}
