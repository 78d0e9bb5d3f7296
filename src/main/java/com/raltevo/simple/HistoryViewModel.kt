package com.raltevo.simple

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.database.bean.DocumentTransHistoryBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The document translation history, read from Room in pages of 10 (the list grows as the user scrolls). */
class HistoryViewModel : ViewModel() {
    /** A load's answer as the history screen reads it: code 200 and the rows. */
    class HistoryResult(val code: Int, val data: List<DocumentTransHistoryBean>)

    /** The rows loaded so far; null before the first load. */
    class HistoryState {
        val flow = MutableStateFlow<List<DocumentTransHistoryBean>?>(null)
        val value: List<DocumentTransHistoryBean>? get() = flow.value

        @Suppress("UNCHECKED_CAST")
        fun update(list: List<*>?) {
            flow.value = list as List<DocumentTransHistoryBean>?
        }
    }

    /**
     * Set back to 0 on every first-page load.
     */
    var pageIndex = 0
    /**
     * lazy: the database opens on first use of dao.value, not when the view model is built.
     */
    val dao = lazy { AppDatabase.getDatabase(AppContextHolder.getContext()).documentTransHistoryDao() }
    val historyState = HistoryState()
    /**
     * filterNotNull holds back the null before the first load, so the screen gets nothing until a
     * query has run.
     */
    val remoteHistories: Flow<HistoryResult> = historyState.flow.filterNotNull().map { HistoryResult(200, it) }

    /** Loads the first page; the refresh layout offers more only while a page came back full. */
    fun loadHistories(refreshLayout: SmartRefreshLayout?) {
        viewModelScope.launch {
            // Reset before the query, so the next-page load continues after page 0.
            pageIndex = 0
            val page = dao.value.getHistoryByPage(0)
            historyState.update(page)
            // A page of fewer than 10 rows is the last one; 7 rows turns load-more off.
            refreshLayout?.setNoMoreData(page.size < 10)
        }
    }

    /** The next page, appended (HistoryPageLoader). */
    fun refresh(event: RefreshEvent) {
        viewModelScope.launch { HistoryPageLoader(this@HistoryViewModel, event).load() }
    }

    /** Deletes the whole history (mode 0, no filter). */
    fun deleteHistories(mode: Int, filter: String) {
        viewModelScope.launch {
            dao.value.clear()
            // An empty list, not null, so remoteHistories emits a result with no rows.
            historyState.update(emptyList<DocumentTransHistoryBean>())
        }
    }

    /** The rows loaded so far (HistoryLifecycleCollector collects them). */
    val flow: Flow<List<DocumentTransHistoryBean>?> get() = historyState.flow
}
