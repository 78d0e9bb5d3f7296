/*
 * Hides the soft keyboard; each overload ends in the view one, which does nothing without a view
 * or an input service.
 */
package com.raltevo.simple

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard. */
object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(view: View?) {
        val v = view ?: return
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Uses the focused view, or the window's decor view when nothing has focus; either one carries
     * the window token the hide call needs.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) = hideKeyboard(activity?.currentFocus ?: activity?.window?.decorView)

    @JvmStatic
    fun hideSoftInput(view: View?) = hideKeyboard(view)
}
