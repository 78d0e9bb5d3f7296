/*
 * Holds language-list state for a screen. A load action fills languageManager, and a search action
 * filters it. Results reach the UI through uiState, which is exposed read-only as languages. A new
 * search cancels the previous one, and both jobs are cancelled when the view model is cleared.
 */
package com.raltevo.simple

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.simple.bean.Language
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TranslateViewModel(app:Application) : AndroidViewModel(app) {

    @JvmField
    var translateJob:Job? = null
    @JvmField
    var searchJob:Job? = null

    @JvmField
    val uiState = EmptyLockedMarker.createStateFlow<UiEvent>(UiEvent.ShowSupportListEvent(ArrayList()))
    @JvmField
    val languages = ReadOnlyDataFlow(uiState, null)


    @JvmField
    val languageManager: MutableList<Language> = ArrayList()
    /**
     * Stays -1 until the first load action sets it from the action's mode; isAutoDetectEnabled
     * compares it with 1900.
     */
    @JvmField
    var selectedIndex = -1
    @JvmField
    val langType = LanguageFetcher()

    fun onViewAction(viewAction: Action) {
        if (viewAction is Action.LanguageSearchParams) {
            selectedIndex = viewAction.mode
            // Cleared before the loading job starts, so each load begins from an empty list.
            languageManager.clear()
            translateJob = viewModelScope.launch {
                LoadLanguageListBlock(this@TranslateViewModel, viewAction.isNeedCheckLanguage, viewAction.selectedLanguageCode, viewAction.list.toMutableList()).invoke(this)
            }
        } else {
            if (viewAction is Action.SearchAction) {
                searchJob?.cancel(null)
                // Empty search text restores the unfiltered view by emitting an empty-layout event
                // with false, a header event with true, and then the full languageManager list.
                if (TextUtils.isEmpty(viewAction.content)) {
                    uiState.setValue(UiEvent.ShowEmptyLayoutEvent(false))
                    uiState.setValue(UiEvent.UpdateHeaderViewEvent(true))
                    uiState.setValue(UiEvent.ShowSupportListEvent(languageManager))
                } else {
                    searchJob = viewModelScope.launch { LanguageFilterContinuation(viewAction.content, this@TranslateViewModel).run() }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        translateJob?.cancel()
        searchJob?.cancel()
    }

    companion object {

        @JvmStatic
        fun isAutoDetectEnabled(viewModel: TranslateViewModel, isFromLanguage: Boolean): Boolean =
            viewModel.selectedIndex == 1900 && isFromLanguage

        @JvmStatic
        fun selectLanguage(viewModel: TranslateViewModel, checkType: String?, dataList: List<Language>) {
            for (language in dataList) {
                if (TextUtils.equals(checkType, language.language)) {
                    language.setSelected(1)
                } else {
                    language.setSelected(0)
                }
            }
            val runnable = NetChangeRunnable(viewModel, dataList)
            MainHandler.handler.postDelayed(runnable, 10L)
        }
    }

}
