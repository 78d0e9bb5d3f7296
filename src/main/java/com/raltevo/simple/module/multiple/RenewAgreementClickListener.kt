/*
 * A clickable span drawn in #CCCCCC that opens WebClientActivity on the auto-renewal agreement.
 * The agreement's URL and title come from string resources and are passed in a Bundle under the
 * keys "url" and "title", with the product activity as the launching context.
 */
package com.raltevo.simple.module.multiple

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.raltevo.simple.module.setting.WebClientActivity
import com.universal.translator.R

class RenewAgreementClickListener(private val activity: MultipleProductActivity) : MultipleProductActivity.ColorClickableSpan("#CCCCCC") {
    override fun onClick(p0: View) {
        val bundle = Bundle()
        bundle.putString("url", activity.resources.getString(R.string.ts_vip_renew_url))
        bundle.putString("title", activity.getString(R.string.hello_vip_multiple_auto_agreement))
        val intent = Intent(activity, WebClientActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }
}
