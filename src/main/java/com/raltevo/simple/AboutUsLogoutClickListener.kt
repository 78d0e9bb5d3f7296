/*
 * Click handler, usable as a Kotlin (View) -> Unit, that opens LogoutActivity from the held
 * AboutUsActivity and ignores the clicked view.
 */
package com.raltevo.simple

import android.content.Intent
import android.view.View
import com.raltevo.simple.module.setting.AboutUsActivity
import com.raltevo.simple.module.setting.LogoutActivity

class AboutUsLogoutClickListener(private val activity: AboutUsActivity):
    (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivity(
            Intent(
                activity,
                LogoutActivity::class.java
            )
        )
    }
}
