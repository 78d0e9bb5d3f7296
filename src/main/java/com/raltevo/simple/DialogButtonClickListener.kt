/*
 * Wraps an optional click listener so that a dialog button runs it, if one is set, and then
 * dismisses the dialog.
 */
package com.raltevo.simple

import android.view.View

class DialogButtonClickListener(
    @JvmField val listener: View.OnClickListener?,
    @JvmField val dialog: AlertDialogBuilder,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener?.onClick(v)
        dialog.dismiss()
    }
}
