/*
 * Handles a link-span click by opening the privacy policy page in WebClientActivity, using the
 * dialog's context. The policy URL and title come from string resources and are passed under the
 * "url" and "title" bundle keys.
 */
package com.raltevo.simple

import android.os.Bundle
import android.view.View
import com.raltevo.simple.login.WxLoginActivity
import com.raltevo.simple.module.setting.WebClientActivity
import com.universal.translator.R
import java.util.Objects

class PrivacyPolicyClickListener(private val dialog: PrivacyPolicyDialog) : WxLoginActivity.BaseLinkSpan() {

    override fun onClick(widget: View) {
        Objects.requireNonNull(dialog)
        val bundle = Bundle()
        bundle.putString("url", dialog.context.resources.getString(R.string.ts_privacy_policy_url))
        bundle.putString("title", dialog.context.getString(R.string.ts_privacy_policy))
        WebClientActivity.start(dialog.context, bundle)
    }

}
