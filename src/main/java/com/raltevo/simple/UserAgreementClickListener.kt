/*
 * Link span for the privacy policy dialog. On click it opens the in-app web page screen with the
 * user agreement URL and title, both read from string resources through the dialog's context.
 */
package com.raltevo.simple

import android.os.Bundle
import android.view.View
import com.raltevo.simple.login.WxLoginActivity
import com.raltevo.simple.module.setting.WebClientActivity
import com.universal.translator.R

class UserAgreementClickListener(@JvmField val dialog: PrivacyPolicyDialog) : WxLoginActivity.BaseLinkSpan() {
    override fun onClick(widget: View) {
        val bundle = Bundle()
        bundle.putString("url", dialog.context.resources.getString(R.string.ts_user_agreement_url))
        bundle.putString("title", dialog.context.getString(R.string.ts_user_protocol_str))
        WebClientActivity.start(dialog.context,bundle)
    }
}
