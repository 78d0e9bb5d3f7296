package com.raltevo.simple

import com.raltevo.simple.bean.Language

/**
 * The languages the translation server serves (GET /google/translate/languages), kept in memory
 * once fetched or read back from SettingsStore's "all_language_list". Code "-1" is auto-detect.
 */
class LanguageRepository private constructor() {
    val languages: MutableList<Language> = ArrayList()

    /**
     * This is the live list, not a copy.
     */
    val cachedLanguages: List<Language> get() = languages

    /** Nothing loaded yet: the list has to be fetched. */
    fun needsFetch(): Boolean = languages.isEmpty()

    /**
     * Replaces the whole list. Saving an empty list makes needsFetch true again.
     */
    fun saveAll(list: List<Language>) {
        languages.clear()
        languages.addAll(list)
    }

    /**
     * A null code matches only a language whose code is null.
     */
    fun contains(code: String?): Boolean = languages.any { it.language == code }

    fun containsLanguage(code: String?): Boolean = contains(code)

    /** A served language; "-1" (auto-detect) and empty codes are not. */
    fun isSupported(code: String?): Boolean = !code.isNullOrEmpty() && !isAutoDetectLanguage(code) && contains(code)

    /**
     * True for null, empty and "-1".
     */
    fun isUnsupported(code: String?): Boolean = !isSupported(code)

    fun isAutoDetectLanguage(code: String?): Boolean = code == AUTO_DETECT_CODE

    /**
     * This is a case-sensitive prefix test: "zh-CHS" and "zh-CHT" count, while null and "ZH" do
     * not.
     */
    fun isChinese(code: String?): Boolean = code != null && code.startsWith("zh")

    /** The served language with this code, or a new one with the given name. */
    fun findLanguage(code: String, name: String): Language = languages.firstOrNull { it.language == code } ?: Language(code, name)

    fun getLanguage(code: String, name: String): Language = findLanguage(code, name)

    /**
     * Never looks up the served list.
     */
    fun createLanguage(code: String, name: String): Language = Language(code, name)

    fun newLanguage(code: String, name: String): Language = createLanguage(code, name)

    companion object {
        const val AUTO_DETECT_CODE = "-1"

        @JvmField
        val instance = LanguageRepository()

        // The same object as instance and getInstance().
        val cache: LanguageRepository get() = instance

        @JvmStatic
        fun getInstance(): LanguageRepository = instance
    }
}
