/*
 * Resolves a language code against the repository's language list. If the result is supported, it
 * becomes the view model's source language, the labels are refreshed through a ShowLanguageEvent,
 * and the language is passed to FreeQuotaManager's save and add calls.
 */
package com.raltevo.simple.module.text

import android.text.TextUtils
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.FreeQuotaManager
import com.raltevo.simple.LanguageRepository
import com.universal.translator.R

internal class LanguageCodeCheckFunction(private val viewModel: TextTranslationViewModel) : (String?) -> Unit {
    override operator fun invoke(language: String?) {
        // Null or empty input skips the lookup, and a code with no match also ends up as null.
        var tempLanguage = if (TextUtils.isEmpty(language)) null
            else LanguageRepository.getInstance().languages.firstOrNull { TextUtils.equals(language, it.language) }
        // Either null case is replaced by a placeholder built from a fixed code and a localized
        // prompt string.
        tempLanguage = tempLanguage ?: LanguageRepository.getInstance().newLanguage("-1", AppContextHolder.getString(R.string.ts_main_text_check_language))

        // 进行校验一下
        if (LanguageRepository.getInstance().isUnsupported(tempLanguage.language)){
            viewModel.uiState.send(UiEvent.ShowToastEvent(AppContextHolder.getString(R.string.ts_language_check_error)))
            // Returning here leaves the view model's current source language unchanged.
            return
        }

        viewModel.sourceLanguageCode = tempLanguage.language
        viewModel.sourceLanguageName = tempLanguage.name
        // The event takes the target name first and the source name second.
        viewModel.uiState.send(UiEvent.ShowLanguageEvent(viewModel.targetLanguageName, viewModel.sourceLanguageName))
        // 设置一下最近选择的语言
        FreeQuotaManager.getInstance().saveSourceLanguageFromCode(viewModel.sourceLanguageCode, viewModel.sourceLanguageName)
        FreeQuotaManager.getInstance().addSourceLanguageFromCode(viewModel.sourceLanguageCode, viewModel.sourceLanguageName)
    }
}
