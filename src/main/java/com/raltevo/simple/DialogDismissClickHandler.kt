/*
 * On click, informs the helper's listener, if any, of agreement, then dismisses the dialog.
 */
package com.raltevo.simple

import android.app.Dialog
import android.view.View

class DialogDismissClickHandler(
    val middleware: DialogHelper,
    val dialog: Dialog,
) : (View) -> Unit {
    override fun invoke(view: View) {
        middleware.listener?.onAgree()
        dialog.dismiss()
    }
}
