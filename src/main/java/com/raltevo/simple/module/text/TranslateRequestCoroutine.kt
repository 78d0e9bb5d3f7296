/*
 * Translates one fixed text between the view model's current source and target languages through
 * its languageCache, and uses nested callbacks to apply the outcome. On success, the result state
 * is updated, a fixed sequence of UI events is sent, and a quota toast follows when offline mode
 * is off. On failure, only the loading indicator is cleared and an error toast is shown.
 */
package com.raltevo.simple.module.text

import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.FreeQuotaManager
import com.raltevo.simple.VipManager
import com.raltevo.simple.bean.TextTranslatorBean
import com.raltevo.simple.bean.TextTranslatorRequestParams
import com.universal.translator.R

class TranslateRequestCoroutine(private val viewModel: TextTranslationViewModel, private val text: String) {

    suspend fun translate() {
        // The language codes are read when translate runs, not when the object is built, so a
        // language change in between takes effect.
        val TextTranslatorRequestParams = TextTranslatorRequestParams(
            viewModel.sourceLanguageCode,
            viewModel.targetLanguageCode,
            text
        )

        viewModel.languageCache.translateText(
            TextTranslatorRequestParams,
            TranslateSuccessCallback(viewModel),
            TranslateFailureCallback(viewModel)
        )
    }

    class TranslateSuccessCallback(private val viewModel: TextTranslationViewModel) : (TextTranslatorBean) -> Unit {
        override operator fun invoke(bean: TextTranslatorBean) {
            val translateText = bean.targetContent
            // The free-use counter is increased only when offline mode is off, and this happens
            // before the remaining count below is read.
            if (!viewModel.isOfflineModeEnabled()) FreeQuotaManager.getInstance().incrementFreeUsedCount()

            viewModel.editMode = false
            // Stores the source text returned in the response, which the result event below also
            // displays.
            viewModel.lastTranslatedText = bean.sourceContent
            viewModel.cachedResult = translateText
            viewModel.uiState.send(UiEvent.ShowLoadingEvent(false))
            viewModel.uiState.send(UiEvent.ShowTopSettingEvent(true))
            viewModel.uiState.send(UiEvent.ShowButtonTranslatorEvent(false, false, false))
            viewModel.uiState.send(UiEvent.ChangeInputFocusEvent(false))
            viewModel.uiState.send(UiEvent.UpdateInputAreaStatusUIEvent(true, viewModel.sourceLanguageName))
            viewModel.uiState.send(UiEvent.ShowTranslatorResultEvent(true, viewModel.sourceLanguageName, bean.sourceContent, viewModel.targetLanguageName, translateText))
            viewModel.uiState.send(UiEvent.ShowVipEntryEvent(false, VipManager.isVip()))
            if (!viewModel.isOfflineModeEnabled()) {
                // Remaining uses are 3 minus the count, clamped at zero; for example, a count of 1
                // gives 2 and a count of 5 gives 0.
                val remaining: Int = Math.max(3-FreeQuotaManager.getInstance().freeUsedCount, 0)
                viewModel.uiState.send(UiEvent.ShowToastEvent(AppContextHolder.getFormattedString(R.string.ts_free_remainder_count, remaining)))
            }
        }
    }

    class TranslateFailureCallback(private val viewModel: TextTranslationViewModel) : Function0<Unit> {
        /**
         * Leaves editMode, lastTranslatedText and cachedResult unchanged, so the previous result
         * state remains.
         */
        override fun invoke() {
            viewModel.uiState.send(UiEvent.ShowLoadingEvent(false))
            viewModel.uiState.send(UiEvent.ShowToastEvent(AppContextHolder.getString(R.string.ts_translator_failed)))
        }
    }
}
