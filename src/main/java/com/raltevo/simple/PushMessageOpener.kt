package com.raltevo.simple

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.raltevo.simple.module.notice.detail.MsgDetailActivity
import com.tools.pay.entity.PushMessage

/**
 * What the app does with a push (PushHelper.messageCallback): a tapped notification opens the
 * notice's detail page, which marks it read; a message arriving while the app runs needs nothing more.
 */
class PushMessageOpener(private val context: Context) : MessageCallback {
    override fun onClick(message: PushMessage) {
        val intent = Intent(context, MsgDetailActivity::class.java)
            .putExtra("msg_detail_push_message", message as Parcelable)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Nothing to do for a message that arrives while the app runs.
     */
    override fun onMessage(message: PushMessage) {}
}
