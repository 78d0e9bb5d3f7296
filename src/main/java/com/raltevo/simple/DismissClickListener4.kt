/*
 * Click handler that closes the privacy dialog, whichever view was clicked.
 */
package com.raltevo.simple

import android.view.View

internal class DismissClickListener4 (private val dialog: PrivacyPolicyDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
