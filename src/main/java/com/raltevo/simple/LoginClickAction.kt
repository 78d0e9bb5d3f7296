package com.raltevo.simple

import android.view.View

/** The login dialog's "log in" button: closes the dialog and hands on to its loginCallback. */
internal class LoginClickAction(private val dialog: WxLoginDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        // The dialog closes before the callback runs; with no loginCallback it only closes.
        dialog.dismiss()
        dialog.loginCallback?.invoke()
    }
}
