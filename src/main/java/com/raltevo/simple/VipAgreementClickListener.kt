/*
 * Adds a clickable span in color #2782FF to the VIP agreement text. A click opens
 * WebClientActivity, passing the renewal URL and the agreement title from string resources as the
 * "url" and "title" extras.
 */
package com.raltevo.simple

import android.os.Bundle
import android.view.View
import com.raltevo.simple.module.multiple.MultipleProductActivity
import com.raltevo.simple.module.setting.WebClientActivity
import com.universal.translator.R

internal class VipAgreementClickListener(
    private val fragment: DialogHelper,
) : MultipleProductActivity.ColorClickableSpan("#2782FF") {
    override fun onClick(view: View) {
        val bundle = Bundle().apply {
            putString("url", fragment.resources.getString(R.string.ts_vip_renew_url))
            putString(
                "title",
                fragment.getString(R.string.hello_vip_multiple_auto_agreement),
            )
        }
        // When fragment.activity is null, the click does nothing.
        fragment.activity?.let { it ->
            WebClientActivity.start(it, bundle)
        }
    }
}
