/*
 * Click handler that asks the view model to reset the input, doing nothing while the fragment has
 * no view model.
 */
package com.raltevo.simple.module.text

import android.view.View

internal class ClearTextClickListener(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    private val viewModel get() = fragment.viewModel
    override operator fun invoke(view: View) {
        viewModel?.handleViewAction(TextAction.ResetInputAction)
    }
}
