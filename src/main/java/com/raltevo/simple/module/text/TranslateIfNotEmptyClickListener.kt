/*
 * Click handler that always sends an InputAreaPurgeClickAction with the input text, even when the
 * text is empty; only hiding the keyboard is skipped for empty text.
 */
package com.raltevo.simple.module.text

import android.text.TextUtils
import android.view.View
import com.raltevo.simple.KeyboardUtils

internal class TranslateIfNotEmptyClickListener(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    private val viewModel get() = fragment.viewModel
    override operator fun invoke(view: View) {
        val inputText = fragment.binding?.inputText?.text.toString()
        if (!TextUtils.isEmpty(inputText)) KeyboardUtils.hideKeyboard(fragment.view)
        viewModel?.handleViewAction(TextAction.InputAreaPurgeClickAction(inputText))
    }
}
