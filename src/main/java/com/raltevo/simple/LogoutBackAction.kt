/*
 * Click handler that closes the given logout activity by finishing it, whichever view was tapped.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.setting.LogoutActivity

class LogoutBackAction(private val activity: LogoutActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        activity.finish()
    }
}
