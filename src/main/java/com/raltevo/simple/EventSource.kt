package com.raltevo.simple

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/** The refresh layout of a paged list. */
typealias RefreshEvent = RefreshLayout

/** A paged list's pull-to-refresh (onRefresh) and next-page (onEvent) callbacks. */
interface EventSource : OnRefreshListener, OnLoadMoreListener {
    fun onEvent(event: RefreshEvent) {}

    override fun onRefresh(refreshLayout: RefreshLayout) {}

    /**
     * A next-page pull is passed to onEvent, so implementers override onEvent; both callbacks
     * default to doing nothing.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) = onEvent(refreshLayout)
}
