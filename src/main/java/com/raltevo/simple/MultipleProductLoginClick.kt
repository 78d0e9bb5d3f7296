/*
 * A click handler that launches WxLoginActivity's LoginLauncher from the activity when AppSession
 * has no user or the user's paymentThirdPlatformUserId is null or blank; otherwise it does
 * nothing.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.login.WxLoginActivity
import com.raltevo.simple.module.multiple.MultipleProductActivity

class MultipleProductLoginClick(
    private val activity: MultipleProductActivity
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (AppSession.userInfoState.value == null || AppSession.userInfoState.value?.paymentThirdPlatformUserId.isNullOrBlank()) {
            WxLoginActivity.LoginLauncher.launch(activity)
        }
    }
}
