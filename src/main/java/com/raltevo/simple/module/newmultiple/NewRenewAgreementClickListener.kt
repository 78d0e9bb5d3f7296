/*
 * A clickable span drawn in #CCCCCC for NewMultipleProductActivity that opens WebClientActivity on
 * the auto-renewal agreement. The agreement's URL and title strings are passed in a Bundle under
 * the keys "url" and "title".
 */
package com.raltevo.simple.module.newmultiple

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.raltevo.simple.module.setting.WebClientActivity
import com.universal.translator.R

class NewRenewAgreementClickListener(private val activity: NewMultipleProductActivity) : NewMultipleProductActivity.ColoredClickableSpan("#CCCCCC"){
    override fun onClick(view: View) {
        val bundle = Bundle()
        bundle.putString("url", activity.resources.getString(R.string.ts_vip_renew_url))
        bundle.putString("title", activity.getString(R.string.hello_vip_multiple_auto_agreement))
        val intent = Intent(activity, WebClientActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }
}
