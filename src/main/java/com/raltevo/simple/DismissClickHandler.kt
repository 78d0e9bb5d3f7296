/*
 * Closes the dialog, then reports a cancel to its callback when one is set.
 */
package com.raltevo.simple

import android.view.View

class DismissClickHandler(@JvmField val dialog: VipExitDetainmentDialog) : (View) -> Unit {

    override fun invoke(view: View) {
        dialog.dismiss()
        dialog.callback?.onCancelled()
    }
}
