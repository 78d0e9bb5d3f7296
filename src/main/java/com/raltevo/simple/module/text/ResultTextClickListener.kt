/*
 * Click handler that sends a ResultAreaTtsPlayAction with the text of the result's source field;
 * nothing is sent while that field is unavailable.
 */
package com.raltevo.simple.module.text

import android.view.View

internal class ResultTextClickListener(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    private val viewModel get() = fragment.viewModel
    override operator fun invoke(view: View) {
        fragment.binding?.resultSourceText?.let {
            viewModel?.handleViewAction(TextAction.ResultAreaTtsPlayAction(it.text?.toString()))
        }
    }
}
