/*
 * Clickable span in the login agreement text that opens WebClientActivity on the user agreement
 * page; its look comes from WxLoginActivity.BaseLinkSpan.
 */
package com.raltevo.simple.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.raltevo.simple.module.setting.WebClientActivity
import com.universal.translator.R

class UserAgreementLinkSpan(
    private val activity: WxLoginActivity
) : WxLoginActivity.BaseLinkSpan() {

    override fun onClick(widget: View) {
        val bundle = Bundle()
        bundle.putString("url", activity.resources.getString(R.string.ts_user_agreement_url))
        bundle.putString("title", activity.getString(R.string.ts_user_protocol_str))
        // The address and title both come from string resources, passed as the "url" and "title"
        // extras.
        val intent = Intent(activity, WebClientActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }
}
