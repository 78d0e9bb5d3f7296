/*
 * Click handler that opens WebClientActivity with a bundle whose url and title come from the
 * privacy policy string resources. Changing the page means editing those resources; the clicked
 * view is ignored.
 */
package com.raltevo.simple

import android.os.Bundle
import android.view.View
import com.raltevo.simple.module.setting.AboutUsActivity
import com.raltevo.simple.module.setting.WebClientActivity
import com.universal.translator.R
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PrivacyPolicyClick(val activity: AboutUsActivity) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        WebClientActivity.start(activity, Bundle().apply {
            putString("url", activity.getString(R.string.ts_privacy_policy_url))
            putString("title", activity.getString(R.string.ts_privacy_policy))
        })
    }
}
