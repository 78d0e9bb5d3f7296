/*
 * Fills the view model's language list either from a network fetch keyed by the system language or
 * from the repository cache. It then marks the entry that matches selectedCode, publishes the list
 * through uiState and calls TranslateViewModel.selectLanguage. Both paths run the same steps; the
 * fetch path runs them later in LanguageLoadCallback.onLanguages, and on failure it posts a
 * network-error event instead.
 */
package com.raltevo.simple

import android.text.TextUtils
import com.raltevo.simple.bean.Language
import com.universal.translator.R

class LoadLanguageListBlock(private val languageModel: TranslateViewModel, private val checkLanguage: Boolean, private val selectedCode: String?, private val languages: MutableList<Language>) : suspend (Any?) -> Unit {

    class LanguageLoadCallback(private val viewModel: TranslateViewModel, private val checkLanguage: Boolean, private val selectedCode: String?, private val languages: MutableList<Language>) : LanguageFetcher.LanguageCallback {

        override fun onLanguages(languages: List<Language>) {
            // Entries are appended to whatever languageManager already holds. When auto-detect
            // applies, an entry with code "-1" and the check-language label is put at index 0 so
            // it heads the list.
            viewModel.languageManager.addAll(languages)
            if (TranslateViewModel.isAutoDetectEnabled(viewModel, checkLanguage)) {
                viewModel.languageManager.add(0, LanguageRepository.instance.createLanguage("-1", AppContextHolder.getString(R.string.ts_main_text_check_language)))
            }
            // Clears any network-error state that an earlier onError left, before the list is
            // shown.
            viewModel.uiState.setValue(UiEvent.ShowNetErrorEvent(false))
            // Entries whose code equals selectedCode get 1 and all others get 0. Because
            // TextUtils.equals treats two nulls as equal, a null selectedCode marks only entries
            // whose code is null.
            for (language in viewModel.languageManager) {
                if (TextUtils.equals(selectedCode, language.language)) {
                    language.setSelected(1)
                } else {
                    language.setSelected(0)
                }
            }
            viewModel.uiState.setValue(UiEvent.ShowSupportListEvent(viewModel.languageManager))
            TranslateViewModel.selectLanguage(viewModel, selectedCode, this.languages)
        }

        override fun onError() {
            ToastUtils.show(R.string.ts_main_net_error)
            viewModel.uiState.setValue(UiEvent.ShowNetErrorEvent(true))
        }

        /**
         * A missing response leaves the list and the UI state unchanged.
         */
        override fun onNoResponse() {
        }
    }

    override suspend fun invoke(scope: Any?) {
        if (LanguageRepository.instance.needsFetch()) {
            val language = LocaleHelper.getSystemLanguageCode()
            // Lowercased so the fetch key does not depend on the case that LocaleHelper returns.
            val lowerCaseLanguage = language.lowercase()
            languageModel.langType.fetchLanguages(lowerCaseLanguage, LanguageLoadCallback(languageModel, checkLanguage, selectedCode, languages))
        } else {
            languageModel.languageManager.addAll(LanguageRepository.instance.cachedLanguages)
            if (TranslateViewModel.isAutoDetectEnabled(languageModel, checkLanguage)) {
                languageModel.languageManager.add(0, LanguageRepository.instance.createLanguage("-1", AppContextHolder.getString(R.string.ts_main_text_check_language)))
            }
            for (language in languageModel.languageManager) {
                if (TextUtils.equals(selectedCode, language.language)) {
                    language.setSelected(1)
                } else {
                    language.setSelected(0)
                }
            }
            languageModel.uiState.setValue(UiEvent.ShowSupportListEvent(languageModel.languageManager))
            TranslateViewModel.selectLanguage(languageModel, selectedCode, languages)
        }
    }
}
