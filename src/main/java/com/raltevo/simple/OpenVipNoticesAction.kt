/*
 * Singleton click action that starts the VIP notices activity from the clicked view's context. It
 * skips the launch when that context is null.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.vip.notice.VipNoticesActivity

object OpenVipNoticesAction : (View) -> Unit {
    override fun invoke(view: View) {
        val activityContext = view.context
        if (activityContext != null) {
            val cls = VipNoticesActivity::class.java
            ActivityLauncher.start(activityContext, cls)
        }
    }
}
