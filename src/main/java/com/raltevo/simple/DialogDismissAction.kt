/*
 * A function value taking a View that dismisses the held dialog and ignores the view.
 */
package com.raltevo.simple

import android.view.View

class DialogDismissAction(val dialog: ContactDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
