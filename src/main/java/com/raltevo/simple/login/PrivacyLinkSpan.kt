/*
 * Clickable span in the login agreement text that opens WebClientActivity on the privacy policy
 * page; its look comes from WxLoginActivity.BaseLinkSpan.
 */
package com.raltevo.simple.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.raltevo.simple.module.setting.WebClientActivity
import com.universal.translator.R

class PrivacyLinkSpan(
    private val activity: WxLoginActivity
) : WxLoginActivity.BaseLinkSpan() {

    override fun onClick(widget: View) {
        val bundle = Bundle()
        bundle.putString("url", activity.resources.getString(R.string.ts_privacy_policy_url))
        bundle.putString("title", activity.getString(R.string.ts_privacy_policy))
        val intent = Intent(activity, WebClientActivity::class.java)
        intent.putExtras(bundle)
        // Starting from the owning activity rather than the widget's context means no new-task
        // flag is needed.
        activity.startActivity(intent)
    }

}
