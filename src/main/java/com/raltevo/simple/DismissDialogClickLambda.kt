/*
 * Click handler that first runs the dialog's onRetry callback, if one is set, and then dismisses
 * the dialog.
 */
package com.raltevo.simple

import android.view.View

internal class DismissDialogClickLambda(private val dialog: RetryNetworkDialog) : ((View) -> Unit) {
    override fun invoke(it: View) {
        dialog.onRetry?.invoke()
        dialog.dismiss()
    }

}
