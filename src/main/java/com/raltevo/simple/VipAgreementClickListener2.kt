/*
 * Clickable span that opens the auto-renewal agreement page in WebClientActivity from the VIP
 * single-item screen.
 */
package com.raltevo.simple

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.raltevo.simple.module.multiple.MultipleProductActivity
import com.raltevo.simple.module.setting.WebClientActivity
import com.raltevo.simple.module.vip.VipSingleItemActivity
import com.universal.translator.R

class VipAgreementClickListener2(val activity: VipSingleItemActivity) : MultipleProductActivity.ColorClickableSpan("") {
    override fun onClick(view: View) {
        // The page URL and title travel as the url and title extras, and both are read from string
        // resources at click time.
        val bundle = Bundle()
        bundle.putString("url", activity.resources.getString(R.string.ts_vip_renew_url))
        bundle.putString("title", activity.getString(R.string.hello_vip_multiple_auto_agreement))
        val intent = Intent(activity, WebClientActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }
}
