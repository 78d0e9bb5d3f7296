/*
 * Click handler that empties the host dialog's edit text when its binding exists.
 */
package com.raltevo.simple

import android.view.View

class ClearSourceClickAction(val host: LanguageChoiceDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        host.binding?.editText?.setText("")
    }
}
