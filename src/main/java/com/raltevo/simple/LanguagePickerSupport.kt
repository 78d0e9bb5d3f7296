package com.raltevo.simple

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.raltevo.simple.bean.Language

/** The language choice dialog of the simultaneous, voice, web page and document screens. */
typealias SimLangChoiceDialog = LanguageChoiceDialog

/** Shows a loaded language list in the choice dialog. */
fun applyLanguages(languages: List<Language>, viewModel: LanguageListViewModel2) {
    viewModel.languages.value = languages
}

/** The choice dialog's search field: searches 300 ms after the last change. */
class LanguageSearchWatcher(private val dialog: LanguageChoiceDialog) : TextWatcher {
    private var pending: Runnable? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The text is trimmed, so spaces alone count as empty: the clear button hides, and an
        // empty search is still posted.
        val text = s?.toString()?.trim() ?: ""
        dialog.binding?.clearButton?.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        // Drops the search that is still waiting. Typing within 300 ms of the last change
        // therefore runs only one search, with the latest text.
        pending?.let { MainHandler.handler.removeCallbacks(it) }
        pending = Runnable { dialog.viewModel.search(text) }.also { MainHandler.handler.postDelayed(it, 300L) }
    }
}

/** The current-language line of the choice dialog: keeps the current language. */
class SourceTextClickAction(private val dialog: LanguageChoiceDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        // Closing without a pick leaves the current language as it was.
        dialog.dismiss()
    }
}

/** A language of the pickers' lists. */
typealias LanguageItem = Language

/** LanguageSelectDialog2's view model. */
typealias LanguageDialogViewModel = TranslateViewModel
