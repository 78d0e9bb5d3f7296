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
    private val srcLanguage: Language?,
    private val dstLanguage: Language?,
    private val sourceLanguages: List<Language>,
    private val targetLanguages: List<Language>
): LanguageFetcher.LanguageCallback {
    override fun onLanguages(languages: List<Language>) {
        TextTranslationViewModel.applyDefaultLanguages(viewModel, systemLocale, languages, srcLanguage, dstLanguage)
        TextTranslationViewModel.saveLanguagesIfNeeded(viewModel, srcLanguage, dstLanguage, sourceLanguages, targetLanguages)
    }
    /**
     * No response leaves the view model's language fields unchanged.
     */
    override fun onNoResponse() {
    }
    /**
     * Fallback names come from string resources; the codes and names are set before
     * LanguagesChanged is posted, so observers read the updated values.
     */
    override fun onError() {
        // 语言列表获取失败时使用默认语言
        val systemLanguageCode = systemLocale.language.lowercase(Locale.ROOT)
        // If the system language is known, it becomes the source with English as the target;
        // otherwise English is the source and the target stays empty until the user picks one.
        if (LanguageRepository.getInstance().containsLanguage(systemLanguageCode)) {
            viewModel.sourceLanguageCode = dstLanguage?.language ?: "en"
            viewModel.sourceLanguageName = dstLanguage?.name ?: getString(R.string.ts_main_english)
            viewModel.targetLanguageCode = srcLanguage?.language ?: systemLanguageCode
            val srcName = srcLanguage?.name ?: getString(R.string.ts_main_chinese)
            viewModel.targetLanguageName = srcName
            viewModel.uiState.setValue(UiEvent.LanguagesChanged(srcName, viewModel.sourceLanguageName))
        } else {
            viewModel.sourceLanguageCode = dstLanguage?.language ?: ""
            viewModel.sourceLanguageName = dstLanguage?.name ?: getString(R.string.ts_main_text_check_language)
            viewModel.targetLanguageCode = srcLanguage?.language ?: "en"
            val srcName = srcLanguage?.name ?: getString(R.string.ts_main_english)
            viewModel.targetLanguageName = srcName
            viewModel.uiState.setValue(UiEvent.LanguagesChanged(srcName, viewModel.sourceLanguageName))
        }
        // Runs in both branches, as in onLanguages, so persistence does not depend on the fetch
        // succeeding.
        TextTranslationViewModel.saveLanguagesIfNeeded(viewModel, srcLanguage, dstLanguage, sourceLanguages, targetLanguages)
    }
}
