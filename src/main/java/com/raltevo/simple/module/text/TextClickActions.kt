package com.raltevo.simple.module.text

import android.view.View

/** Result page's full-screen button: shows the translation full screen. */
internal class ShareClickAction(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Nothing happens while the fragment has no view model.
        fragment.viewModel?.handleViewAction(TextAction.ResultFullScreenAction)
    }
}

/** The target language name: opens the target language picker. */
internal class TargetResultClickAction(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel?.handleViewAction(TextAction.TargetLanguageClickAction)
    }
}

/** The source language name: opens the source language picker. */
internal class SourceResultClickAction(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel?.handleViewAction(TextAction.SourceLanguageClickAction)
    }
}

/** The original text on the result page: back to the input, focused, to edit it. */
internal class ResultTextClickAction(private val fragment: HomeTextTranslationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Goes straight to the UI state, not through handleViewAction; true asks for input focus.
        fragment.viewModel?.uiState?.setValue(UiEvent.ResetInputUiEvent(true))
    }
}
