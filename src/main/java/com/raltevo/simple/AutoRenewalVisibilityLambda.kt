/*
 * Callback that takes whether a purchase exists, closes the activity's loading dialog if it is
 * showing, and switches between the content and empty layouts.
 */
package com.raltevo.simple

import android.view.View
import com.raltevo.simple.module.multiple.ManageAutoRenewalActivity

class AutoRenewalVisibilityLambda(@JvmField val activity: ManageAutoRenewalActivity) : (Boolean) -> Unit {
    override fun invoke(hasPurchased: Boolean) {
        val tag = activity.simpleClassName
        if (activity.loadingDialog.isShowing) {
            activity.loadingDialog.dismiss()
        }
        // The two layouts always get opposite visibility, and a null binding leaves both
        // unchanged.
        activity.binding?.contentLayout?.visibility = if (hasPurchased) View.VISIBLE else View.GONE
        activity.binding?.emptyLayout?.visibility = if (hasPurchased) View.GONE else View.VISIBLE
    }
}
