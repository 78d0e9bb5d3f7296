/*
 * One page of push messages, with its page number and size.
 */
package com.raltevo.simple.bean

import com.tools.pay.entity.PushMessage

data class NoticeListBean(
    val curPage: Int,
    val pageSize: Int,
    val data: List<PushMessage>
)
