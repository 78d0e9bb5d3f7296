/*
 * Payload carrying a single unread count, such as for notices.
 */
package com.raltevo.simple.bean

data class NoticeCountBean(
    val unread: Int
)
