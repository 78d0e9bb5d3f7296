/*
 * Defines the closed set of actions passed around: a search carrying its text, and a
 * language-search setup carrying a mode, the selected code, a check flag and the language list.
 * Both subclasses compare by value, so two instances with equal fields are equal and hash alike.
 */
package com.raltevo.simple

import com.raltevo.simple.bean.Language

/**
 * Sealed, so every subclass is declared here and a when over Action can be exhaustive without an
 * else branch.
 */
sealed class Action {

    /**
     * 搜索
     */
    class SearchAction(val content: String) : Action() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchAction) return false
            if (content != other.content) return false

            return true
        }

        override fun hashCode(): Int {
            return content.hashCode()
        }

        override fun toString(): String {
            return "SearchAction(content=$content)"
        }
    }

    /**
     * 系统一开始进来需要初始化数据
     * @param mode Int
     * @param selectedLanguageCode String
     * @param isNeedCheckLanguage Boolean
     * @param list List<Language>
     * @constructor
     */
    class LanguageSearchParams(
        val mode: Int,
        val selectedLanguageCode: String,
        val isNeedCheckLanguage: Boolean,
        val list: List<Language>
    ):Action(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LanguageSearchParams) return false
            if (mode != other.mode) return false
            if (selectedLanguageCode != other.selectedLanguageCode) return false
            if (isNeedCheckLanguage != other.isNeedCheckLanguage) return false
            if (list != other.list) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the fields with the usual 31 multiplier. For example, mode 2 and a code
            // hashing to 5 give 31*2+5 = 67 before the flag and the list are folded in.
            var result = mode
            result = 31 * result + selectedLanguageCode.hashCode()
            result = 31 * result + (if (isNeedCheckLanguage) 1 else 0)
            result = 31 * result + list.hashCode()
            return result
        }

        override fun toString(): String {
            return "InitDataAction(mode=$mode, selectedLanguageCode=$selectedLanguageCode, isNeedCheckLanguage=$isNeedCheckLanguage, list=$list)"
        }
    }
}
