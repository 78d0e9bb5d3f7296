package com.raltevo.simple.bean

/**
 * One page of notices, with the page number and page size kept next to the items of that page.
 */
data class NoticeListBean(
    val curPage: Int,
    val pageSize: Int,
    val data: List<NoticeBean>
)
