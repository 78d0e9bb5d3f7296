/*
 * Click handler that runs the dialog's listener, then dismisses it.
 */
package com.raltevo.simple

import android.view.View

class DialogDismissAction3(private val dialog: AccountBindDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.listener()
        dialog.dismiss()
    }
}
