/*
 * Click handler that dismisses the given AccountBindDialog on any view click.
 */
package com.raltevo.simple

import android.view.View

class DismissClickListener2(private val dialog: AccountBindDialog) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
