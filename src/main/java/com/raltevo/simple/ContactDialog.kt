package com.raltevo.simple

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.universal.translator.R

/**
 * Customer service (dialog_online_custom_layout): the phone number and its hours; the call button
 * opens the dialer with the number, the close button dismisses the dialog.
 */
class ContactDialog(
    val callContext: Context,
    val phoneNumber: String,
    private val serviceTime: String,
) : Dialog(callContext, R.style.CustomDialog) {

    /**
     * Stays null until onCreate runs.
     */
    var binding: DialogOnlineCustomLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, because the dialog window has none yet. setContentView attaches
        // it.
        val view = layoutInflater.inflate(R.layout.dialog_online_custom_layout, null)
        // The binding is nullable, so each later step uses ?. and skips anything missing.
        binding = DataBindingUtil.bind(view)
        setContentView(view)
        binding?.tvPhone?.text = phoneNumber
        binding?.tvTime?.text = serviceTime
        // The call button gets this dialog, which holds the number and callContext for the dialer.
        binding?.tvCall?.let { ClickUtils.setSingleClickListener(it, 0L, DialPhoneClickListener(this)) }
        binding?.ivClose?.let { ClickUtils.setSingleClickListener(it, 0L, DialogDismissAction(this)) }
    }
}
