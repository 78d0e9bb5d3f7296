/*
 * Binds a push message into a message-centre row, filling its title, time and body, and shows the
 * red dot only when the message is unread.
 */
package com.raltevo.simple

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.tools.pay.entity.PushMessage
import com.universal.translator.R

class MessageItemBinder : ItemAdapter(R.layout.item_msg_centre_layout) {

    /**
     * Holds messages marked read in this list; lookups depend on PushMessage equality and hashing.
     */
    val readMessages: HashSet<PushMessage> = HashSet()

    override fun bindItem(holder: ItemViewHolder, bean: Any?, position: Int) {
        // The cast throws for null or for any bean that is not a PushMessage.
        val pushMessage = bean as PushMessage

        holder.getView<AppCompatTextView>(R.id.item_msg_tv_title)
            .setText(pushMessage.title)

        val point = holder.getView<CardView>(R.id.item_msg_cv_red_point)
        point.visibility = if (readMessages.contains(pushMessage) || pushMessage.isRead()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        holder.getView<AppCompatTextView>(R.id.item_msg_tv_time)
            .setText(pushMessage.noticeTime)

        holder.getView<AppCompatTextView>(R.id.item_msg_tv_msg)
            .setText(pushMessage.msg)
    }
}
