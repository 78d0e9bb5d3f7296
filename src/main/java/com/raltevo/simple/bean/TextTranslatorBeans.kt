package com.raltevo.simple.bean

/** GET /google/translate/languages answer: the languages the translation server serves. */
data class LanguagesBean(val languages: MutableList<Language>)

/** POST /google/translate/v2 body. */
data class TextTranslatorRequestBody(val source: String, val target: String, val q: String)

/** One text to translate, from the source code to the target code. */
data class TextTranslatorRequestParams(val sourceCode: String, val targetCode: String, val content: String)

/** A translation: the translated text and the text it was made from. */
data class TextTranslatorBean(val targetContent: String, val sourceContent: String)
