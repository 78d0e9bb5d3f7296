/*
 * Click handler for the about page that puts the user agreement URL and title from string
 * resources into a Bundle and opens the web page screen with them.
 */
package com.raltevo.simple

import android.os.Bundle
import android.view.View
import com.raltevo.simple.module.setting.AboutUsActivity
import com.raltevo.simple.module.setting.WebClientActivity
import com.universal.translator.R

class AgreementClickListener(private val activity: AboutUsActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val args = Bundle().apply {
            putString("url", activity.getString(R.string.ts_user_agreement_url))
            putString("title", activity.getString(R.string.ts_user_protocol_str))
        }
        WebClientActivity.start(activity, args)
    }
}
