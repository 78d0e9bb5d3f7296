/*
 * Loads a language list, marks the currently chosen entry and answers name searches, posting each
 * outcome to mutableEvents as UiEvent values that observers read through events. A
 * LanguageSearchParams action must come first, because it fills the languages cache that
 * SearchAction filters. Each branch sets the empty-layout flag, the list and the header flag in
 * turn. The load and search coroutines are kept in fields so onCleared can cancel them.
 */
package com.raltevo.simple

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.raltevo.simple.bean.Language

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LanguageListViewModel(app : Application) : AndroidViewModel(app) {

    val languages = mutableListOf<Language>()

    val mutableEvents = createState<UiEvent>(UiEvent.ShowSupportListEvent(mutableListOf()))
    val events = ReadOnlyDataFlow(mutableEvents, null)

    /**
     * Takes the mode of the latest LanguageSearchParams action.
     */
    var selectedIndex = -1

    private var loadJob: Job? = null

    private var searchJob: Job? = null

    fun handleViewAction(viewAction: Action) {
            if (viewAction is Action.LanguageSearchParams) {
                selectedIndex = viewAction.mode
                val selectedCode= viewAction.selectedLanguageCode
                val showCheckOption = viewAction.isNeedCheckLanguage
                // This local shadows the languages property, so inside the launch block the
                // property is reached through this@LanguageListViewModel.
                val languages = viewAction.list
                // The cache is emptied here and refilled only when the loading coroutine reaches
                // addAll.
                this.languages.clear()
                loadJob = viewModelScope.launch {
                    // A list supplied by the caller is used as is; only an empty one triggers
                    // AllLanguagesGetter.
                    val list = languages.ifEmpty {
                        val getter = AllLanguagesGetter()
                        getter.getData()
                    }

                    // Without the check option every entry is unselected. With it, only entries
                    // whose code equals selectedCode are marked; for example, selectedCode "en"
                    // marks just the entry with code "en".
                    if (!showCheckOption) {
                        list.forEach {
                            it.isSelected = false
                        }
                    } else {
                        list.forEach {
                            it.isSelected = TextUtils.equals(selectedCode, it.languageCode)
                        }
                    }
                    this@LanguageListViewModel.languages.addAll(list)
                    val nextList = this@LanguageListViewModel.languages.filter {
                        !it.isSelected
                    }
                    // The list is empty only when every entry is selected, for example a one-item
                    // list whose code matches selectedCode.
                    if (nextList.isEmpty()) {
                        // 没有其他可选语言时展示空白布局
                        mutableEvents.value = UiEvent.ShowEmptyLayoutEvent(true)
                        mutableEvents.value = UiEvent.ShowSupportListEvent(this@LanguageListViewModel.languages)
                        mutableEvents.value = UiEvent.UpdateHeaderViewEvent(false)
                    } else {
                        mutableEvents.value = UiEvent.ShowEmptyLayoutEvent(false)
                        mutableEvents.value = UiEvent.ShowSupportListEvent(this@LanguageListViewModel.languages)
                        mutableEvents.value = UiEvent.UpdateHeaderViewEvent(false)
                    }
                }
            } else if (viewAction is Action.SearchAction) {
                val key =viewAction.content
                // Cancels any search still running, so its older result cannot overwrite the
                // outcome of this query.
                searchJob?.cancel(null)
                // An empty or null query shows the header and the full cache again.
                if (TextUtils.isEmpty(key)) {
                    mutableEvents.value = UiEvent.ShowEmptyLayoutEvent(false)
                    mutableEvents.value = UiEvent.UpdateHeaderViewEvent(true)
                    mutableEvents.value = UiEvent.ShowSupportListEvent(this.languages)
                } else {
                    searchJob = viewModelScope.launch {
                        // The !! holds because TextUtils.isEmpty returned false, which also rules
                        // out null.
                        val simpleKey = key!!.lowercase(Locale.getDefault())
                        // 按语言名称过滤
                        val results = withContext(Dispatchers.Default) {
                            // Matching is a case-insensitive substring test in the default locale;
                            // for example, the query "ENG" becomes "eng" and matches "English".
                            languages.filter { language ->
                                language.languageName!!.lowercase(Locale.getDefault()).contains(simpleKey)
                            }.toList()
                        }
                        mutableEvents.value = UiEvent.ShowEmptyLayoutEvent(false)
                        mutableEvents.value = UiEvent.UpdateHeaderViewEvent(false)
                        mutableEvents.value = UiEvent.ShowSupportListEvent(results)
                    }
                }
            }
    }

    override fun onCleared() {
        super.onCleared()
        loadJob?.cancel()
        searchJob?.cancel()
    }
}
