/*
 * Dialog listener that sends a SourceLanguageAfterSelectAction holding the chosen language,
 * whether it came from the recent list, and the current input text.
 */
package com.raltevo.simple.module.text

import com.raltevo.simple.LanguageSelectDialog2
import com.raltevo.simple.bean.Language

internal class LanguageSelectCallbackImpl(private val fragment: HomeTextTranslationFragment) : LanguageSelectDialog2.LanguageSelectListener {
    private val viewModel get() = fragment.viewModel
    override fun onLanguageSelected(isRecentList: Boolean, language: Language) {
        viewModel?.handleViewAction(TextAction.SourceLanguageAfterSelectAction(isRecentList, language, fragment.binding?.inputText?.text?.toString()))
    }
}
