package com.raltevo.simple

import com.raltevo.simple.bean.Language

internal class LanguageListEmitter(
    val dialog: SimLangChoiceDialog
) : FlowCollector2<List<Language>?> {
    /**
     * Receives the emitted list of languages and updates the adapter.
     *
     * @param value The list of [Language] objects emitted by the flow.
     */
    override suspend fun emit(value: List<Language>?) {
        value.toString()
        // Let-function ensures the code block is only executed if the value is not null.
        value?.let { languages ->
            // Marks the currently selected language in the list.
            languages.forEach { language ->
                // Compares lowercased language codes to ensure case-insensitive matching.
                if (language.language.lowercase() == dialog.selectedCode.lowercase()) {
                    // Only matches are set. Other entries keep whatever selected value they
                    // already had.
                    language.isSelected = true
                }
            }
            // Submits the updated list to the adapter.
            dialog.languageAdapter?.submitList(languages)
        }
    }
}
