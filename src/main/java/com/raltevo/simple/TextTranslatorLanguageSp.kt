/*
 * Preference editor that reports "TextTranslatorLanguageSp" as its tag. getInstance returns one
 * instance, created on the first call with synchronized initialization.
 */
package com.raltevo.simple

class TextTranslatorLanguageSp : PreferenceEditor() {
    override val tag: String
        get() = "TextTranslatorLanguageSp"

    companion object {
        private val instanceLazy: kotlin.Lazy<com.raltevo.simple.TextTranslatorLanguageSp> = kotlin.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED) { TextTranslatorLanguageSp() }

        fun getInstance(): com.raltevo.simple.TextTranslatorLanguageSp {
            return com.raltevo.simple.TextTranslatorLanguageSp.instanceLazy.value
        }
    }
}
