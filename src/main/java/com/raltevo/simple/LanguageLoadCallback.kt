/*
 * Receives the result of the language list fetch and sets the view model's source and target
 * languages. On success it applies defaults from the fetched list. On error it falls back to fixed
 * codes and names, keeps any saved choice and posts a LanguagesChanged event. Both paths then call
 * saveLanguagesIfNeeded, and an empty response changes nothing.
 */
package com.raltevo.simple

import com.raltevo.simple.ResUtils.getString
import com.raltevo.simple.bean.Language
import com.raltevo.simple.module.text.TextTranslationViewModel
import com.raltevo.simple.module.text.UiEvent
import com.universal.translator.R
import java.util.Locale

class LanguageLoadCallback(
    private val viewModel: TextTranslationViewModel,
    private val systemLocale: Locale,
    private val savedTarget: Language?,
    private val savedSource: Language?,
    private val recentTargets: List<Language>,
    private val recentSources: List<Language>
): LanguageFetcher.LanguageCallback {
    override fun onLanguages(languages: List<Language>) {
        TextTranslationViewModel.applyDefaultLanguages(viewModel, systemLocale, languages, savedTarget, savedSource)
        TextTranslationViewModel.saveLanguagesIfNeeded(viewModel, savedTarget, savedSource, recentTargets, recentSources)
    }
    /**
     * With no response the view model's languages stay as they were and nothing is saved.
     */
    override fun onNoResponse() {
    }
    override fun onError() {
        // 语言列表获取失败时使用默认语言
        val systemLanguageCode = systemLocale.language.lowercase(Locale.ROOT)
        // With the system language known, an unsaved source is English and an unsaved target the
        // system language; otherwise an unsaved source stays empty until the user picks one and an
        // unsaved target is English.
        if (LanguageRepository.getInstance().containsLanguage(systemLanguageCode)) {
            // Example: with no saved source, German saved as the target and the system language in
            // the repository, the source becomes en / English and the target keeps de with its
            // saved name.
            viewModel.sourceLanguageCode = savedSource?.language ?: "en"
            viewModel.sourceLanguageName = savedSource?.name ?: getString(R.string.ts_main_english)
            viewModel.targetLanguageCode = savedTarget?.language ?: systemLanguageCode
            val targetName = savedTarget?.name ?: getString(R.string.ts_main_chinese)
            viewModel.targetLanguageName = targetName
            // The event carries the target name first, then the source name.
            viewModel.uiState.setValue(UiEvent.LanguagesChanged(targetName, viewModel.sourceLanguageName))
        } else {
            viewModel.sourceLanguageCode = savedSource?.language ?: ""
            viewModel.sourceLanguageName = savedSource?.name ?: getString(R.string.ts_main_text_check_language)
            viewModel.targetLanguageCode = savedTarget?.language ?: "en"
            val targetName = savedTarget?.name ?: getString(R.string.ts_main_english)
            viewModel.targetLanguageName = targetName
            viewModel.uiState.setValue(UiEvent.LanguagesChanged(targetName, viewModel.sourceLanguageName))
        }
        // Runs on the error path as it does on success, but never after onNoResponse.
        TextTranslationViewModel.saveLanguagesIfNeeded(viewModel, savedTarget, savedSource, recentTargets, recentSources)
    }
}
