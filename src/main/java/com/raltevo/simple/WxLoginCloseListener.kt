/*
 * Close handler that finishes WxLoginActivity when the view is clicked.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.login.WxLoginActivity

class WxLoginCloseListener(private val activity: WxLoginActivity) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        activity.finish()
    }
}
