/*
 * Click handler that empties the language select dialog's edit text when its binding exists.
 */
package com.raltevo.simple

import android.view.View

class SearchIconClickListener(val host: LanguageSelectDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        host.binding?.editText?.setText("")
    }
}
