/*
 * Shows one PushMessage read from the intent extra "msg_detail_push_message", filling in its
 * title, body and notice time, and marks it read through AppViewModel when it is unread. If the
 * extra is missing, the views are left as they are.
 */
package com.raltevo.simple.module.notice.detail

import android.os.Bundle
import androidx.core.view.ViewCompat
import com.tools.pay.entity.PushMessage
import com.raltevo.simple.ActivityMsgDetailBinding
import com.raltevo.simple.AppViewModel
import com.raltevo.simple.BaseBindingActivity
import com.raltevo.simple.ClickUtils
import com.raltevo.simple.MarkNoticeReadSuspend
import com.raltevo.simple.MsgDetailCloseAction
import com.raltevo.simple.TypedDispatchListener
import com.raltevo.simple.launch
import com.universal.translator.R

class MsgDetailActivity : BaseBindingActivity<ActivityMsgDetailBinding>(R.layout.activity_msg_detail) {

    var loaded = false
    var viewModel: AppViewModel? = null

    override fun initData(savedInstanceState: Bundle?) {
        // The view model must be obtained before the extra is handled, because the mark-read
        // launch goes through it; if it is null, the ?. call skips the launch.
        viewModel = obtainViewModel(AppViewModel::class.java)
        binding?.root?.let { root ->
            ViewCompat.setOnApplyWindowInsetsListener(root, TypedDispatchListener(this, root))
        }
        binding?.backButton?.let {
            ClickUtils.setSingleClickListener(it, 0L, MsgDetailCloseAction(this))
        }
        // The key must match the one used by whoever builds the intent.
        intent.extras?.getParcelable<PushMessage>("msg_detail_push_message")?.let {
            binding?.titleView?.text = it.title
            binding?.bodyView?.text = it.msg
            binding?.timeView?.text = it.noticeTime
            // only unread messages are reported as read
            if (!it.isRead()) {
                viewModel?.launch(MarkNoticeReadSuspend(it))
            }
        }
    }

    companion object {
        private const val DEFAULT_ID = 0
    }
}
