package com.raltevo.simple

import com.raltevo.simple.bean.Language
import com.youdao.sdk.ydonlinetranslate.OCRTranslateResult

/**
 * The camera translation's languages: the names of the chosen pair (CameraLanguagePrefs), the
 * lists its pickers offer, and the OCR results already read for an image and a pair.
 */
object LanguageManager {

    /** OCR results by "image path|source|target", so a pair read once is shown again without a request. */
    val cache: MutableMap<String, OCRTranslateResult> = HashMap()

    /** The target languages a language list offers (LoadLanguagesCoroutine rebuilds it). */
    val supportLanguages: MutableList<Language> = ArrayList()

    /** The languages the camera reads. */
    val sourceLanguages: List<Language>
        get() = LanguageList.commonLanguages

    /** The languages the camera translates into. */
    val targetLanguages: List<Language>
        get() = LanguageList.commonLanguages

    /**
     * Whether a language list offers every common language as a target (the source is Chinese) or
     * Chinese only.
     */
    fun useFullLanguageList(): Boolean = LanguageRepository.getInstance().isChinese(sourceCode())

    /**
     * Lets Java callers reach the object through a singleton call; it returns the object itself.
     */
    fun getInstance(): LanguageManager = this

    /** The pair as the screens show it. */
    class State(
        @JvmField val sourceLanguageName: String,
        @JvmField val targetLanguageName: String,
        @JvmField val recentLanguages: List<Language>,
        @JvmField val allLanguages: List<Language>,
        /** The OCR results kept for the result screen (it clears them when it closes). */
        @JvmField val items: MutableMap<String, OCRTranslateResult>,
    )

    /**
     * Reads both codes from CameraLanguagePrefs on every call, so a changed pair shows without a
     * reset. items is the cache map itself, not a copy, so clearing items empties cache.
     */
    @JvmStatic
    fun getState(): State = State(
        nameOf(sourceCode()),
        nameOf(targetCode()),
        LanguageList.commonLanguages,
        LanguageList.allLanguages,
        cache,
    )

    fun state(): State = getState()

    /**
     * Defaults to "en" while no source has been chosen.
     */
    private fun sourceCode(): String = CameraLanguagePrefs.INSTANCE.getString(CameraLanguagePrefs.KEY_SOURCE, "en")

    /**
     * Defaults to "zh-CHS" while no target has been chosen.
     */
    private fun targetCode(): String = CameraLanguagePrefs.INSTANCE.getString(CameraLanguagePrefs.KEY_TARGET, "zh-CHS")

    /**
     * Looks in the common list before the full one. An unknown code is shown as the code itself,
     * e.g. "xx" gives "xx".
     */
    private fun nameOf(code: String): String =
        (LanguageList.commonLanguages + LanguageList.allLanguages).firstOrNull { it.language == code }?.name ?: code
}
