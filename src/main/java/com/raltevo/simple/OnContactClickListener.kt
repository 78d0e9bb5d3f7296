package com.raltevo.simple

import android.view.View
import com.universal.translator.R

/** The purchase page's contact button: the customer-service dialog with the app's phone and hours. */
object OnContactClickListener : (View) -> Unit {
    override fun invoke(view: View) {
        // Uses the clicked view's context, so the dialog belongs to the screen holding the button.
        ContactDialog(
            view.context,
            view.context.getString(R.string.ts_phone_number),
            view.context.getString(R.string.ts_online_custom_time)
        ).show()
    }
}
