package com.raltevo.simple

import com.raltevo.simple.bean.Language
import com.raltevo.simple.module.simultaneous.SimultaneousTranslationFragment
import com.raltevo.simple.module.voice.VoiceTranslationFragment

/** The second name the voice and simultaneous screens observe their language LiveData under. */
typealias LiveDataObserverAdapter2 = LiveDataObserverAdapter

/**
 * Takes a source language the screen's view model publishes: the screen keeps it as its source
 * language and shows it, as a pick from the language dialog does.
 */
class SourceLanguageObserver private constructor(private val owner: Any) : (Any?) -> Unit {
    /**
     * Only these two constructors are public, so owner is always one of the two fragment types and
     * the when needs no else branch.
     */
    constructor(fragment: SimultaneousTranslationFragment) : this(fragment as Any)
    constructor(fragment: VoiceTranslationFragment) : this(fragment as Any)

    override fun invoke(value: Any?) {
        // Null or any value that is not a Language changes nothing.
        val language = value as? Language ?: return
        when (val fragment = owner) {
            is SimultaneousTranslationFragment -> {
                fragment.sourceLanguage = language
                // true marks the source side; TargetLanguageObserver passes false for the same
                // calls.
                fragment.updateLanguageView(true, language)
            }
            is VoiceTranslationFragment -> {
                fragment.sourceLanguage = language
                fragment.updateLanguage(true, language)
            }
        }
    }
}

/** The target-language counterpart of [SourceLanguageObserver]. */
class TargetLanguageObserver private constructor(private val owner: Any) : (Any?) -> Unit {
    constructor(fragment: SimultaneousTranslationFragment) : this(fragment as Any)
    constructor(fragment: VoiceTranslationFragment) : this(fragment as Any)

    override fun invoke(value: Any?) {
        // As in SourceLanguageObserver, null and values that are not a Language are ignored.
        val language = value as? Language ?: return
        when (val fragment = owner) {
            is SimultaneousTranslationFragment -> {
                fragment.targetLanguage = language
                fragment.updateLanguageView(false, language)
            }
            is VoiceTranslationFragment -> {
                fragment.targetLanguage = language
                fragment.updateLanguage(false, language)
            }
        }
    }
}
