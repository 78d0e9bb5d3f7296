/*
 * Sets a picked language as the fragment's source, shows its name and passes its mapped code to
 * updateBottomLanguage.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.Language
import com.raltevo.simple.module.voice.VoiceTranslationFragment

class LanguageSelectedAction(val fragment: VoiceTranslationFragment) : Function1<Language, Unit> {
    override fun invoke(language: Language) {
        fragment.sourceLanguage = language
        val text = fragment.binding?.tvSource
        text?.text = language.name
        // The lookup yields null for codes missing from langMaps.
        val code = LanguageCodeMap.langMaps[language.language]
        fragment.updateBottomLanguage(code, true)
    }
}
