package com.raltevo.simple

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/** The refresh layout a load-more event comes from, under the name its listeners use. */
typealias RefreshEvent = RefreshLayout

/**
 * A SmartRefreshLayout load-more listener under the names its implementers use: the layout's
 * onLoadMore reaches onEvent and onRefresh, and each implementer fills in one of them.
 */
interface EventSource : OnLoadMoreListener {
    fun onEvent(event: RefreshEvent) {}

    fun onRefresh(p0: RefreshEvent) {}

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        onEvent(refreshLayout)
        onRefresh(refreshLayout)
    }
}
