/*
 * Error handler for the auto-renewal screen: it logs the failure message under the activity's
 * class name and shows a close-failed toast.
 */
package com.raltevo.simple

import com.raltevo.simple.module.multiple.ManageAutoRenewalActivity
import com.universal.translator.R

internal class CloseFailureHandler(private val activity: ManageAutoRenewalActivity) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.e(
            activity.simpleClassName,
            error.message
        )
        ToastUtils.show(R.string.hello_close_failed)
    }
}
