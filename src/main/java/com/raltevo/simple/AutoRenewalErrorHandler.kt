/*
 * Handles a failed auto-renewal request by closing the activity's loading dialog, hiding its
 * loading and error layouts, and showing a network-error toast.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.multiple.ManageAutoRenewalActivity
import com.universal.translator.R

class AutoRenewalErrorHandler(
    private val activity: ManageAutoRenewalActivity
) : (Throwable) -> Unit {
    override fun invoke(value: Throwable) {
        activity.simpleClassName
        value.message

        // The dialog is checked first so that one already closed is left alone.
        if (activity.loadingDialog.isShowing) {
            activity.loadingDialog.dismiss()
        }

        activity.binding?.loadingLayout?.visibility = View.GONE
        activity.binding?.errorLayout?.visibility = View.GONE

        ToastUtils.show(R.string.ts_main_net_error)
    }
}
