/*
 * Click handler that sends OpenSettingsClickAction to the view model, if the fragment has one when
 * the click arrives.
 */
package com.raltevo.simple.module.text

import android.view.View

internal class OpenSettingsClickListener(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    private val viewModel get() = fragment.viewModel
    override operator fun invoke(view: View) {
        viewModel?.handleViewAction(TextAction.OpenSettingsClickAction)
    }
}
