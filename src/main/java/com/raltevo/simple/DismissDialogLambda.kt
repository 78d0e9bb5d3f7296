/*
 * Click handler that dismisses the given dialog, whatever view was clicked.
 */
package com.raltevo.simple

import android.view.View

internal class DismissDialogLambda(private val dialog: DialogHelper) : ((View) -> Unit) {
    override fun invoke(it: View) {
        dialog.dismiss()
    }

}
