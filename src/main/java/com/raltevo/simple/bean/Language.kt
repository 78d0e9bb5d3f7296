package com.raltevo.simple.bean

import com.raltevo.simple.ResUtils
import com.universal.translator.R

/** A translation language: its code (e.g. "en", "zh-CHS") and its display name; isSelected marks it in a list. */
data class Language(
    var language: String,
    var name: String,
) {
    /**
     * This is declared outside the constructor, so equals and hashCode ignore it: a selected copy
     * and an unselected copy are equal.
     */
    var isSelected: Boolean = false

    val languageCode: String get() = language

    val languageName: String get() = name

    /** 1 marks the language selected, 0 not. */
    fun setSelected(selected: Int) {
        // Any value other than 1 deselects, 2 included.
        isSelected = selected == 1
    }

    companion object {
        /** The auto-detect entry of the source language list. */
        @JvmStatic
        fun autoDetect(): Language = Language("-1", ResUtils.getString(R.string.ts_main_text_check_language))
    }
}
