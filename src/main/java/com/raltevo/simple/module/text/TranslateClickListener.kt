/*
 * Click handler that captures the input text, hides the keyboard, and then sends a
 * ButtonTranslatorClickAction with that text converted to a string.
 */
package com.raltevo.simple.module.text

import android.view.View
import com.raltevo.simple.KeyboardUtils

internal class TranslateClickListener(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    private val viewModel get() = fragment.viewModel
    override operator fun invoke(view: View) {
        val text = fragment.binding?.inputText?.text
        KeyboardUtils.hideKeyboard(fragment.view)
        viewModel?.handleViewAction(TextAction.ButtonTranslatorClickAction(text.toString()))
    }
}
