/*
 * Click handler that closes the language selection dialog it holds.
 */
package com.raltevo.simple

import android.view.View

class DismissClickListener3(
    val dialog: LanguageSelectDialog2,
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
