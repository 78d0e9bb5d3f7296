/*
 * Click action that empties the dialog's edit text by setting "".
 */
package com.raltevo.simple

import android.view.View

class ClearInputClickAction(private val dialog: LanguageSelectDialog2) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.binding?.editText?.setText("")
    }
}
