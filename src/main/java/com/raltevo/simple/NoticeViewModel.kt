/*
 * Loads notices page by page and publishes the outcome as a ShowEvent through uiState. loadNotices
 * first checks the network. It then fetches the requested page, replacing the accumulated list for
 * page 1 and appending to it for later pages. Each event carries the same mutable notices list, so
 * a later load also changes the list held by events already emitted.
 */
package com.raltevo.simple

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tools.pay.entity.PushMessage
import com.raltevo.simple.ShowEvent.ShowEmptyEvent
import com.raltevo.simple.ShowEvent.ShowErrorEvent
import com.raltevo.simple.ShowEvent.ShowMsgList as ShowMsgListEvent
import com.universal.translator.R

class NoticeViewModel : ViewModel() {

    /**
     * Starts at 1 and is never changed by loadNotices, so callers have to keep it in step with the
     * pages they request.
     */
    var pageIndex = 1

    /**
     * Pages are appended here; loading page 1 replaces the list.
     */
    private val notices = mutableListOf<PushMessage>()

    /**
     * Holds null until the first load publishes an event.
     */
    val uiState: MutableStateValue<ShowEvent?> = EmptyLockedMarker.createStateFlow<ShowEvent?>(null)

    fun loadNotices(page: Int) {
        // When offline, a first-page request shows the error state with no more data. A later page
        // keeps the current list and leaves loading more open.
        if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.context)) {
            ToastUtils.showNetError(R.string.ts_main_net_error)
            if (page == 1) {
                uiState.value = ShowErrorEvent(
                    notices = notices,
                    isNoMoreData = true
                )
            } else {
                uiState.value = ShowMsgListEvent(
                    notices = notices,
                    isNoMoreData = false
                )
            }
            return
        }
        viewModelScope.launch(
            DispatcherProvider.dispatcher,
            block = suspend {
                PushHelper.getNoticeList(page = page)
            },
            onSuccess = { msgList ->
                if (page == 1) {
                    // A null result counts as an empty page, so a refresh that returns nothing
                    // clears the list and shows the empty state.
                    notices.clear()
                    msgList?.let {
                        notices.addAll(it)
                    }
                    if (notices.isEmpty()) {
                        uiState.value = ShowEmptyEvent(
                            notices = notices
                        )
                    } else {
                        // Fewer than 10 items means the end has been reached: 7 items give
                        // isNoMoreData true, while 10 items give false.
                        uiState.value = ShowMsgListEvent(
                            notices = notices,
                            isNoMoreData = notices.size < 10
                        )
                    }
                } else {
                    // Copying into a local list turns a null result into an empty one, and its
                    // size decides whether more data remains.
                    val cacheNotices = mutableListOf<PushMessage>()
                    msgList?.let {
                        cacheNotices.addAll(it)
                    }
                    notices.addAll(cacheNotices)
                    // An empty later page is the last one.
                    if (cacheNotices.isEmpty()) {
                        uiState.value = ShowMsgListEvent(
                            notices = notices,
                            isNoMoreData = true
                        )
                    } else {
                        // The size of the new page alone decides the flag: appending 4 items marks
                        // the end even if the whole list is long.
                        uiState.value = ShowMsgListEvent(
                            notices = notices,
                            isNoMoreData = cacheNotices.size < 10
                        )
                    }
                }
            },
            onError = {
                ToastUtils.showNetError(R.string.ts_main_net_error)
                if (page == 1) {
                    // A failed refresh shows the error state only when nothing has been loaded
                    // yet. Otherwise the list already loaded stays visible.
                    if (notices.isEmpty()) {
                        uiState.value = ShowErrorEvent(
                            notices = notices,
                            isNoMoreData = true
                        )
                    } else {
                        uiState.value = ShowMsgListEvent(
                            notices = notices,
                            isNoMoreData = false
                        )
                    }
                } else {
                    // A failed later page keeps the current list and leaves isNoMoreData false, so
                    // that page can be requested again.
                    uiState.value = ShowMsgListEvent(
                        notices = notices,
                        isNoMoreData = false
                    )
                }
            }
        )
    }


}
