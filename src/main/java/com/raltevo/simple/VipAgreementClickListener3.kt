/*
 * Clickable text span that opens an in-app web page showing the VIP service agreement, using the
 * agreement URL and title from resources.
 */
package com.raltevo.simple

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.raltevo.simple.module.multiple.MultipleProductActivity
import com.raltevo.simple.module.setting.WebClientActivity
import com.raltevo.simple.module.vip.VipSingleItemActivity
import com.universal.translator.R

/**
 * The span is built with the color string "#2782FF", which is handed to ColorClickableSpan.
 */
class VipAgreementClickListener3(private val activity: VipSingleItemActivity) : MultipleProductActivity.ColorClickableSpan(
    "#2782FF"
) {
    override fun onClick(view: View) {
        val bundle = Bundle()
        // The URL and title are passed as extras under the keys "url" and "title".
        bundle.putString("url", activity.resources.getString(R.string.ts_vip_agreement_url))
        bundle.putString("title", activity.getString(R.string.hello_vip_multiple_vip_service_agreement))
        val intent = Intent(activity, WebClientActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }
}
