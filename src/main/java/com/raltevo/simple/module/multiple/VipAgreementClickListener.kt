/*
 * A clickable span drawn in #CCCCCC that opens WebClientActivity on the VIP service agreement. The
 * URL and title are read from string resources and placed in a Bundle under the keys "url" and
 * "title" before the activity is started.
 */
package com.raltevo.simple.module.multiple

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.raltevo.simple.module.setting.WebClientActivity
import com.universal.translator.R

class VipAgreementClickListener(private val activity: MultipleProductActivity) : MultipleProductActivity.ColorClickableSpan("#CCCCCC") {
    override fun onClick(p0: View) {
        val bundle = Bundle()
        bundle.putString("url", activity.resources.getString(R.string.ts_vip_agreement_url))
        bundle.putString("title", activity.getString(R.string.hello_vip_multiple_vip_service_agreement))
        val intent = Intent(activity, WebClientActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }
}
