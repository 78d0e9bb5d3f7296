package com.raltevo.simple

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tools.pay.entity.PushMessage
import com.raltevo.simple.module.notice.NoticeCenterActivity
import com.raltevo.simple.module.notice.detail.MsgDetailActivity
import com.universal.translator.R

class NoticeItemClickListener(
    val activity: NoticeCenterActivity,
    val recyclerView: RecyclerView
) : ItemClickListener {

    override fun onItemClick(view: View, holder: BaseViewHolder, item: Any, position: Int) {
        val message = item as PushMessage
        // The opened message is added to the binder's read set, so its row keeps the red point hidden
        // when it is bound again.
        val messageLists = activity.messageBinder.readMessages
        // hide the red point and record the opened message
        val redPoint = holder.getView<CardView>(R.id.item_msg_cv_red_point)
        redPoint.visibility = View.GONE
        messageLists.add(message)
        val context = recyclerView.context
        val intent = Intent(context, MsgDetailActivity::class.java)
        val bundle = Bundle()
        // The detail screen reads the message back under this exact key, so both sides must use
        // the same string.
        bundle.putParcelable("msg_detail_push_message", message)
        intent.putExtras(bundle)
        ContextCompat.startActivity(context, intent, null)
    }
}
