/*
 * Click listener that closes the given dialog; both mode branches dismiss it the same way, so the
 * mode value does not change the result.
 */
package com.raltevo.simple

import android.view.View

class DismissClickListener(
    private val dialog: AlertDialogBuilder,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
