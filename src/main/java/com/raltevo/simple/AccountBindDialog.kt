/*
 * Shows a dialog whose message contains a tappable member-notice phrase, with confirm and cancel
 * buttons on throttled click handlers. onCreate inflates and binds the layout, builds the spanned
 * message, wires both buttons, then pads the window's bottom by 20dp.
 */
package com.raltevo.simple

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.universal.translator.R
import com.universal.translator.databinding.DialogAccBindLayoutBinding

class AccountBindDialog(context: Context, val listener: () -> Unit) : ThemedDialog(context, R.style.CustomDialog) {
    var binding: DialogAccBindLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.dialog_acc_bind_layout, null)
        binding = DataBindingUtil.bind<DialogAccBindLayoutBinding>(view)
        setContentView(binding?.root ?: view)

        val memberStr = context.getString(R.string.hello_notice_to_members)
        val contentAcc = context.getString(R.string.hello_account_bind_info_title, memberStr)
        val builder = SpannableString(contentAcc)
        // The span starts at the first index of the member phrase in the formatted string and runs
        // for the phrase's length, so only that phrase reacts to taps.
        contentAcc.indexOf(memberStr).let {
            builder.setSpan(
                VipNoticesClickListener(this),
                it,
                it + memberStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The transparent highlight hides the tap highlight. LinkMovementMethod is what lets the
        // clickable span receive touches inside the TextView.
        binding?.tvMessage?.highlightColor = ContextCompat.getColor(context, R.color.ts_transparent_color)
        binding?.tvMessage?.text = builder
        binding?.tvMessage?.movementMethod = LinkMovementMethod.getInstance()

        binding?.btnConfirm?.let { button ->
            ViewClickUtils.setOnThrottledClick(button, 0L, DialogDismissAction3(this), 1)
        }
        binding?.btnCancel?.let { button ->
            ViewClickUtils.setOnThrottledClick(button, 0L, DismissClickListener2(this), 1)
        }

        // Customize window
        window?.decorView?.setPadding(0, 0, 0, ScreenUtils.dpToPx(20.0f))
    }
}
