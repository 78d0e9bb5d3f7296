package com.raltevo.simple

import android.view.View

/** Closes the retry dialog without retrying. */
internal class CancelClickLambda(private val dialog: RetryNetworkDialog) : ((View) -> Unit) {
    /**
     * Only dismisses the dialog; no retry is started from here.
     */
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
