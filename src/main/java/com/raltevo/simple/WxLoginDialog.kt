/*
 * A login prompt dialog that touching outside cannot dismiss, showing an agreement line whose
 * user-protocol and privacy-policy names are clickable. Its dismiss and login views get
 * single-click actions that receive the dialog. show is skipped for a finishing or destroyed
 * activity, and a BadTokenException from showing is swallowed.
 */
package com.raltevo.simple

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.universal.translator.R

class WxLoginDialog(context: Context) : Dialog(context, R.style.CustomDialog) {

    var binding: WxLoginDialogBinding? = null

    var loginCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_wx_login_layout, null)
        binding = DataBindingUtil.bind<WxLoginDialogBinding>(view)
        // If binding fails, the inflated view is still shown, but the binding-based setup below
        // does nothing.
        setContentView(binding?.root ?: view)

        setCanceledOnTouchOutside(false)

        val appName = context.getString(R.string.ts_privacy_policy)
        val privacyPolicy = "\u300A$appName\u300B"

        val userProtocol = "\u300A${context.getString(R.string.ts_user_protocol_str)}\u300B"
        val userInputHint = context.getString(R.string.ts_login_dialog_info, userProtocol, privacyPolicy)
        val agreementSpan = SpannableString(userInputHint)
        val privacyPolicySpan = PrivacyPolicyClickListener(this)
        val userProtocolSpan = UserAgreementClickListener(this)
        // Each span runs from the first occurrence of its bracketed name to that index plus the
        // name's length.
        val privacyPolicyStartIndex = userInputHint.indexOf(privacyPolicy)
        val privacyPolicyEndIndex = privacyPolicyStartIndex + privacyPolicy.length
        val userProtocolStartIndex = userInputHint.indexOf(userProtocol)
        val userProtocolEndIndex = userProtocolStartIndex + userProtocol.length
        agreementSpan.setSpan(privacyPolicySpan, privacyPolicyStartIndex, privacyPolicyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreementSpan.setSpan(userProtocolSpan, userProtocolStartIndex, userProtocolEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The transparent highlight hides the tap background, and LinkMovementMethod routes taps
        // to the spans.
        binding?.tvAgreement?.highlightColor = ContextCompat.getColor(context, R.color.ts_transparent_color)
        binding?.tvAgreement?.text = agreementSpan
        binding?.tvAgreement?.movementMethod = LinkMovementMethod.getInstance()

        binding?.tvDismiss?.setOnSingleClick(action = DismissClickListener4(this))
        binding?.tvLogin?.setOnSingleClick(action = LoginClickAction(this))
    }

    override fun show() {
        val ktx = context
        // Only an Activity context is checked; other contexts go straight to super.show.
        if (ktx is Activity && (ktx.isFinishing || ktx.isDestroyed)) return
        try {
            super.show()
        }catch (e: WindowManager.BadTokenException){
            // The window token is no longer valid; the dialog is not shown
        }
    }
}
