/*
 * Click handler that writes the fragment's pendingText into the input field, hides the clicked
 * view, and asks for a translation of that same text.
 */
package com.raltevo.simple.module.text

import android.view.View

internal class PasteTextClickListener(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    private val viewModel get() = fragment.viewModel
    override operator fun invoke(view: View) {
        fragment.binding?.inputText?.setText(fragment.pendingText)
        view.visibility = View.GONE
        viewModel?.handleViewAction(TextAction.ButtonTranslatorClickAction(fragment.pendingText))
    }
}
