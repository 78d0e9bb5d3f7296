package com.raltevo.simple

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.simple.bean.Language

class TranslateViewModel(app:Application) : AndroidViewModel(app) {

    @JvmField
    var translateJob:Job? = null
    @JvmField
    var searchJob:Job? = null

    @JvmField
    val uiState = EmptyLockedMarker.create<UiEvent>(UiEvent.ShowSupportListEvent(ArrayList()))
    @JvmField
    val languages = FlowExtensions.asReadOnly(uiState)


    @JvmField
    val languageManager: MutableList<Language> = ArrayList()
    @JvmField
    var selectedIndex = -1
    @JvmField
    val langType = LanguageFetcher()

    /**
     * Only LanguageSearchParams and Search are handled; any other action is ignored.
     */
    fun onViewAction(viewAction: ViewAction) {
        if (viewAction is ViewAction.LanguageSearchParams) {
            selectedIndex = viewAction.index
            // Cleared before the load starts, so the loader refills from empty instead of
            // appending to the previous list.
            languageManager.clear()
            translateJob = viewModelScope.launch(
                block = LanguageLoadLambda(this, viewAction.isFromLanguage, viewAction.languageCode, viewAction.languages, null)
            )
        } else {
            if (viewAction is ViewAction.Search) {
                // Cancels any earlier search so results from an older keyword can't arrive after
                // newer ones.
                searchJob?.cancel(null)
                // An empty or null keyword restores the full list without a search: hide the empty
                // layout, show the header, then publish languageManager.
                if (TextUtils.isEmpty(viewAction.keyword)) {
                    uiState.setValue(UiEvent.ShowEmptyLayoutEvent(false))
                    uiState.setValue(UiEvent.UpdateHeaderViewEvent(true))
                    uiState.setValue(UiEvent.ShowSupportListEvent(languageManager))
                } else {
                    searchJob = viewModelScope.launch(block = LanguageSearchLambda(viewAction.keyword, this, null))
                }
            }
        }
    }

    /**
     * Both jobs are cancelled here as well; a null job means it was never started.
     */
    override fun onCleared() {
        super.onCleared()
        translateJob?.cancel()
        searchJob?.cancel()
    }

    companion object {

        /**
         * True only when selectedIndex is 1900 and the list is for the source language.
         */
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
            // The refresh runs on the main handler 10 ms later, after the selection flags have
            // been set.
            MainHandler.handler.postDelayed(runnable, 10L)
        }
    }

}
