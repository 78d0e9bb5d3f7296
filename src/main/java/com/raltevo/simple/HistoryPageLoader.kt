package com.raltevo.simple

import com.raltevo.simple.database.dao.DocumentTransHistoryDao

// Loads the next page of document translation history and appends it to the current list.
public class HistoryPageLoader(viewModel: HistoryViewModel, callback: RefreshEvent) {
    private val viewModel: HistoryViewModel

    private val callback: RefreshEvent

    public suspend fun load() {
        // The index advances before the query, so it stays incremented even if the query fails.
        this.viewModel.pageIndex = this.viewModel.pageIndex + 1
        val page = (this.viewModel.dao.value as DocumentTransHistoryDao).getHistoryByPage(this.viewModel.pageIndex)
        val state = this.viewModel.historyState
        val current = state.value as List<*>?
        state.update(current?.plus(page))
        this.callback.finishLoadMore()
        // A page shorter than 10 rows is taken as the last one.
        if (page.size < 10) {
            // No more data
            this.callback.setNoMoreData(true)
        }
    }

    init {
        this.viewModel = viewModel
        this.callback = callback
    }
}
