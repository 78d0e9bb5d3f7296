/*
 * Click handler: hides the keyboard, clears and unfocuses the dialog's edit text, then hides the
 * clicked view.
 */
package com.raltevo.simple

import android.view.View

class ClearEditTextListener(private val dialog: LanguageSelectDialog2) : (View) -> Unit {
    override fun invoke(view: View) {
        // 隐藏键盘
        KeyboardUtils.hideKeyboard(view)
        dialog.binding?.editText?.setText("")
        dialog.binding?.editText?.clearFocus()
        view.visibility = View.GONE
    }
}
