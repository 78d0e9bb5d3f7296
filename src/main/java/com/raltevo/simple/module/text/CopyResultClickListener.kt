/*
 * Click handler that hides the soft keyboard, then sends an InputCloseClickAction with the input
 * field's current text.
 */
package com.raltevo.simple.module.text

import android.view.View
import com.raltevo.simple.KeyboardUtils

internal class CopyResultClickListener(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    private val viewModel get() = fragment.viewModel
    override operator fun invoke(view: View) {
        KeyboardUtils.hideKeyboard(fragment.view)
        // If the binding, field or text is null, the action gets an empty string instead of null.
        viewModel?.handleViewAction(TextAction.InputCloseClickAction(fragment.binding?.inputText?.text?.toString() ?: ""))
    }
}
