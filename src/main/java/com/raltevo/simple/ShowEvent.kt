/*
 * A closed set of display states for a PushMessage list: loaded, empty or error.
 */
package com.raltevo.simple

import com.tools.pay.entity.PushMessage

sealed class ShowEvent {

    /**
     * Data-class equality also compares the time default, so two events built with equal lists
     * still differ.
     */
    data class ShowMsgList(
        val notices: List<PushMessage>,
        val isNoMoreData: Boolean,
        val time: Long = System.currentTimeMillis()
    ) : ShowEvent()

    data class ShowEmptyEvent(val notices: List<PushMessage>) : ShowEvent()
    data class ShowErrorEvent(
        val notices: List<PushMessage>,
        val isNoMoreData: Boolean,
        val time: Long = System.currentTimeMillis()
    ) : ShowEvent()

}
