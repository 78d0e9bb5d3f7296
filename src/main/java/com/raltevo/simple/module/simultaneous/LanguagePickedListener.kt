/*
 * Handles a pick from the language dialog: it stores the language in the fragment's source or
 * target field, chosen by the flag given at construction, then refreshes the views and saves the
 * choice.
 */
package com.raltevo.simple.module.simultaneous

import com.raltevo.simple.bean.Language
import com.raltevo.simple.LanguageChoiceDialog

class LanguagePickedListener(
    private val source: Boolean,
    private val fragment: SimultaneousTranslationFragment
) : LanguageChoiceDialog.OnLanguageSelectedListener {
    override fun onLanguageSelected(sc: Boolean, language: Language) {
        if (source) {
            fragment.sourceLanguage = language
        } else {
            fragment.targetLanguage = language
        }
        fragment.updateLanguageView(source, language)
    }
}
