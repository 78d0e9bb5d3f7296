/*
 * Dialog listener that sends a TargetLanguageAfterSelectAction with the chosen language and its
 * recent-list flag; unlike the source-side listener, it passes no input text.
 */
package com.raltevo.simple.module.text

import com.raltevo.simple.LanguageSelectDialog2
import com.raltevo.simple.bean.Language

internal class LanguageSwitchCallbackImpl(private val fragment: HomeTextTranslationFragment) : LanguageSelectDialog2.LanguageSelectListener {
    private val viewModel get() = fragment.viewModel
    override fun onLanguageSelected(isRecentList: Boolean, language: Language) {
        viewModel?.handleViewAction(TextAction.TargetLanguageAfterSelectAction(isRecentList, language))
    }
}
