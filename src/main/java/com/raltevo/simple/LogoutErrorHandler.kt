/*
 * Logout error handler that shows the logout-failed toast each time it is invoked with a
 * throwable.
 */
package com.raltevo.simple

import com.raltevo.simple.module.setting.LogoutActivity
import com.universal.translator.R

class LogoutErrorHandler(private val activity:LogoutActivity) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        ToastUtils.show(R.string.hello_logout_account_failed)
        activity.simpleClassName
        p1.message
    }

}
