/*
 * Collects the view model's uiState for as long as the calling coroutine runs. For each event it
 * hides the loading view, gives the adapter that event's notices, shows at most one panel and ends
 * the refresh layout's load-more. An event that arrives while the binding is null is dropped, not
 * replayed.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.notice.NoticeCenterActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the notice center's list state as the view model publishes it: the list (and whether more
 * pages follow), the empty screen, or the network error screen.
 */
class LoadNoticesCoroutine(private val activity: NoticeCenterActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.uiState.collect { event ->
            val binding = activity.binding ?: return@collect
            when (event) {
                is ShowEvent.ShowMsgList -> {
                    activity.hideLoadingView()
                    activity.hideEmptyView()
                    binding.netErrorView.visibility = View.GONE
                    activity.messageAdapter.setItems(event.notices)
                    // With isNoMoreData, no further load-more requests are made. Otherwise the
                    // footer only ends the current load and paging can continue.
                    if (event.isNoMoreData) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                }

                is ShowEvent.ShowEmptyEvent -> {
                    activity.hideLoadingView()
                    activity.messageAdapter.setItems(event.notices)
                    binding.emptyView.visibility = View.VISIBLE
                    // An empty list also ends paging, so pulling up does not request another page.
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }

                is ShowEvent.ShowErrorEvent -> {
                    activity.hideLoadingView()
                    activity.hideEmptyView()
                    activity.messageAdapter.setItems(event.notices)
                    binding.netErrorView.visibility = View.VISIBLE
                    // Passing false ends the load as failed while still allowing more loading,
                    // unlike the empty case, which ends paging.
                    binding.refreshLayout.finishLoadMore(false)
                }

                // A null state changes nothing, so the screen keeps what it was already showing.
                null -> {}
            }
        }
    }
}
